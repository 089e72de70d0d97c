// Stand-in for the YIYOU SDK's pay order: the fields that the app sets.
package com.yy.sdk.listener

data class PayParam(
    var roleId: String? = null, var money: String? = null, var serverid: String? = null,
    var serverName: String? = null, var productName: String? = null, var productDesc: String? = null,
    var attach: String? = null, var roleName: String? = null, var roleLevel: String? = null
)
