// Stand-in for the PengKe channel SDK's callback (the SDK, a sign-in and billing service, is not served).
package com.hnxd.pksuper.protocol.sdk

import com.hnxd.pksuper.protocol.response.PkUserInfo

interface IPKGameCallBack {
    fun onInitState(code: Int, msg: String)
    fun LoginState(code: Int, info: PkUserInfo)
    fun onPayState(code: Int)
    fun onLogout(code: Int)
}
