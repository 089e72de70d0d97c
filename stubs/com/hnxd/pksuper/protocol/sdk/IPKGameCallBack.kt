// Stand-in for the PengKe channel SDK's callback (the SDK, a sign-in and billing service, is not served).
package com.hnxd.pksuper.protocol.sdk

import com.hnxd.pksuper.protocol.response.PkUserInfo

interface IPKGameCallBack {
    fun onInitState(i: Int, s: String)
    fun LoginState(i: Int, info: PkUserInfo)
    fun onPayState(i: Int)
    fun onLogout(code: Int)
}
