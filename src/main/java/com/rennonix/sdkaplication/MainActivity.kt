/*
 * Shows the demo layout and hands pay-button clicks to PayClickListener. toast is the helper its
 * pay callback uses to show the SDK's answer to the user.
 */
package com.rennonix.sdkaplication

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<View>(R.id.btn_pay).setOnClickListener(PayClickListener(this))
    }

    fun toast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
