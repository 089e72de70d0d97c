/*
 * Starts a payment when a view is clicked. It reads the amount and optional role fields from the
 * activity's EditText views and stops with a toast if the amount is empty or not an integer.
 * Otherwise it fills a PayParam, using defaults for blank fields, and passes it to the SDK
 * manager's pay call with a PayCallback wrapping this listener.
 */
package com.rennonix.sdkaplication

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.yy.sdk.YIYOUSDKManager
import com.yy.sdk.listener.PayParam

class PayClickListener(val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val et_money = activity.findViewById<EditText>(R.id.et_money)
        val strMoney = et_money.text
        // Returning here on empty text means the parse below only ever sees non-empty input.
        if (TextUtils.isEmpty(strMoney)) {
            activity.toast(activity, "请输入金额")
            return
        }
        val money: Int
        try {
            et_money.hint = "只能是整數"
            // parseInt rejects decimals, spaces and values outside Int range, so "12.5" lands in
            // the catch and no payment starts.
            money = Integer.parseInt(et_money.text.toString())
        } catch (e: NumberFormatException) {
            activity.toast(activity, "请输入正确的金额")
            return
        }

        val param = PayParam()
        // Each role field here and below falls back to a fixed default string when its box is
        // blank.
        param.roleId = if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.ed_role_role_id).text.toString())) "id1" else activity.findViewById<EditText>(R.id.ed_role_role_id).text.toString()
        param.money = money.toString()
        param.serverid = if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.ed_role_service_id).text.toString())) "服务器id" else activity.findViewById<EditText>(R.id.ed_role_service_id).text.toString()
        param.serverName = if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.ed_role_service_name).text.toString())) "区服名称" else activity.findViewById<EditText>(R.id.ed_role_service_name).text.toString()
        param.productName = "产品名称"
        param.productDesc = "产品描述"
        // The current epoch milliseconds go in as text, so two clicks normally send different
        // attach values.
        param.attach = System.currentTimeMillis().toString()
        param.roleName = if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.ed_role_role_name).text.toString())) "龙天" else activity.findViewById<EditText>(R.id.ed_role_role_name).text.toString()
        param.roleLevel = if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.ed_role_role_level).text.toString())) "角色等级" else activity.findViewById<EditText>(R.id.ed_role_role_level).text.toString()

        YIYOUSDKManager.getInstance().pay(activity, param, PayCallback(this))
    }
}
