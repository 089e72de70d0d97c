// Stand-in for the PengKe channel SDK's logged-in user.
package com.hnxd.pksuper.protocol.response

class PkUserInfo(val publish_user_id: String, val cp_user_token: String)
