/*
 * Passes the billing SDK's result message to the activity as a short toast; only the message is
 * shown.
 */
package com.rennonix.sdkaplication

import com.yy.sdk.listener.PayListener

class PayCallback(private val listener: PayClickListener) : PayListener {

    override fun onPayResult(code: Int, msg: String) {
        listener.activity.toast(listener.activity, msg)
    }
}
