// Stand-in for the PengKe channel SDK (sign-in and billing): login gives a user id and a fresh token,
// pay always answers unpaid, the other calls log what they get.
package com.hnxd.pksuper.protocol.sdk

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.hnxd.pksuper.protocol.request.PKPayInfo
import com.hnxd.pksuper.protocol.request.PKReportRoleInfo
import com.hnxd.pksuper.protocol.response.PkUserInfo
import java.util.UUID

class PKGameSDK private constructor() {

    private lateinit var callBack: IPKGameCallBack

    fun init(activity: Activity, callBack: IPKGameCallBack) {
        this.callBack = callBack
        callBack.onInitState(1, "init success")
    }

    fun login() = callBack.LoginState(1000, PkUserInfo("pk_user_1", UUID.randomUUID().toString()))

    fun pay(activity: Activity, info: PKPayInfo) {
        log("pay", info)
        callBack.onPayState(UNPAID)
    }

    fun onGameLogout() = callBack.onLogout(3000)

    fun submitRoleInfo(activity: Activity, info: PKReportRoleInfo) = log("submitRoleInfo", info)
    fun onCreate(activity: Activity) = log("onCreate", activity)
    fun onRestart(activity: Activity) = log("onRestart", activity)
    fun onStart(activity: Activity) = log("onStart", activity)
    fun onResume(activity: Activity) = log("onResume", activity)
    fun onPause(activity: Activity) = log("onPause", activity)
    fun onStop(activity: Activity) = log("onStop", activity)
    fun onDestroy(activity: Activity) = log("onDestroy", activity)

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) =
        log("onRequestPermissionsResult", requestCode, permissions.toList(), grantResults.toList())

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) =
        log("onActivityResult", requestCode, resultCode, data)

    private fun log(call: String, vararg got: Any?) {
        Log.d(TAG, "$call ${got.joinToString(" ")}")
    }

    companion object {
        const val TAG = "PKGameSDK"
        const val UNPAID = 2001
        private val instance = PKGameSDK()

        @JvmStatic
        fun getInstance() = instance
    }
}
