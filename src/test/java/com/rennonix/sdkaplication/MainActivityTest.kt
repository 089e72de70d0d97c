/*
 * Robolectric tests that fill the pay form, press pay, read what the stub billing SDK logs under
 * the YIYOUSDK tag, and check the toast its answer produces. Empty or non-numeric money must stop
 * before the SDK with a toast, and empty role fields must be replaced with fixed placeholder
 * values.
 */
package com.rennonix.sdkaplication

import android.widget.Button
import android.widget.EditText
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * zip pairs the five role field ids with however many texts are given, so fields without a
     * text keep their empty content.
     */
    private fun pay(money: String, vararg role: String): List<String> {
        activity.findViewById<EditText>(R.id.et_money).setText(money)
        listOf(R.id.ed_role_role_id, R.id.ed_role_service_id, R.id.ed_role_service_name, R.id.ed_role_role_name,
            R.id.ed_role_role_level).zip(role).forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }
        activity.findViewById<Button>(R.id.btn_pay).performClick()
        return ShadowLog.getLogsForTag("YIYOUSDK").map { it.msg }
    }

    @Test
    fun payHandsTheFormToTheSdkAndToastsItsAnswer() {
        val sent = pay("100", "r1", "s1", "zone", "hero", "9").single()
        assertTrue(sent, sent.contains("roleId=r1, money=100, serverid=s1, serverName=zone"))
        assertTrue(sent, sent.contains("roleName=hero, roleLevel=9"))
        // The toast text is the stub's fixed unpaid message, passed through PayCallback unchanged.
        assertEquals("未支付", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun moneyIsCheckedAndEmptyRoleFieldsGetPlaceholders() {
        assertTrue(pay("").isEmpty())
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast())
        assertTrue(pay("12a").isEmpty())
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast())
        // The log builds up within a test, so single() here also proves that the two rejected
        // attempts sent nothing.
        val sent = pay("5").single()
        assertTrue(sent, sent.contains("roleId=id1, money=5, serverid=服务器id, serverName=区服名称"))
        assertTrue(sent, sent.contains("roleName=龙天, roleLevel=角色等级"))
    }
}
