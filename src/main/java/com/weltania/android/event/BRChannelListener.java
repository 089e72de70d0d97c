/*
 * Receives every channel result as an action name, a success flag and a message.
 */
package com.weltania.android.event;

public interface BRChannelListener {

    void onResult(String action, boolean success, String msg);
}
