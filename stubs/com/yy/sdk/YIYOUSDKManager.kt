// Stand-in for the YIYOU SDK, a billing service: it logs the order it gets and always answers unpaid.
package com.yy.sdk

import android.app.Activity
import android.util.Log
import com.yy.sdk.listener.PayListener
import com.yy.sdk.listener.PayParam

class YIYOUSDKManager private constructor() {

    fun pay(activity: Activity, param: PayParam, listener: PayListener) {
        Log.d("YIYOUSDK", "pay $param")
        listener.onPayResult(-1, "未支付")
    }

    companion object {
        private val instance = YIYOUSDKManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
