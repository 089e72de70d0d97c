// Stand-in for the PengKe channel SDK's role report.
package com.hnxd.pksuper.protocol.request

data class PKReportRoleInfo(
    var role_id: String? = null, var role_name: String? = null, var role_level: String? = null,
    var zone_id: String? = null, var zone_name: String? = null, var balance: String? = null,
    var vip: String? = null, var party_name: String? = null, var attach: String? = null
)
