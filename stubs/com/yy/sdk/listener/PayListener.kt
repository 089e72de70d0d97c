// Stand-in for the YIYOU SDK's pay callback; the SDK itself is a billing service that is not served.
package com.yy.sdk.listener

interface PayListener {
    fun onPayResult(code: Int, msg: String)
}
