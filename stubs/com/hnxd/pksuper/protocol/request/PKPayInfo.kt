// Stand-in for the PengKe channel SDK's pay order.
package com.hnxd.pksuper.protocol.request

data class PKPayInfo(
    var amount: Float = 0f, var role_id: String? = null, var attach: String? = null, var role_name: String? = null,
    var product_id: String? = null, var product_name: String? = null, var cp_order_sn: String? = null,
    var zone_id: String? = null, var zone_name: String? = null, var role_level: Int = 0
)
