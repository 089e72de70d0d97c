/*
 * Holds no fields; channels receive it in their init, role and logout calls.
 */
package com.weltania.android.bean;

public class WeltaNiaState {
}
