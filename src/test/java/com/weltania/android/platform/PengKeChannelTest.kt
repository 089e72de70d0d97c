/*
 * Robolectric tests for PengKeChannel against the stub channel SDK and a local user-check server.
 * Each result the channel reports is queued as "action success message" text and read back with a
 * timeout, since login answers arrive on an OkHttp thread. The check URL and server key come from
 * application metadata, which the tests change through the shadow package manager between calls.
 */
package com.weltania.android.platform

import android.app.Activity
import android.os.Process
import com.hnxd.pksuper.protocol.sdk.PKGameSDK
import com.hnxd.pksuper.server.UserCheckServer
import com.weltania.android.bean.WeltaNiaPay
import com.weltania.android.bean.WeltaNiaRole
import com.weltania.android.bean.WeltaNiaState
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowProcess
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PengKeChannelTest {

    /**
     * A thread-safe queue, because login results are added from the HTTP callback thread while the
     * test thread polls.
     */
    private val results = LinkedBlockingQueue<String>()
    private val controller = Robolectric.buildActivity(Activity::class.java)
    private val channel = PengKeChannel().apply {
        attach(controller.get()) { a, ok, msg -> results.add("$a $ok $msg") }
        onInit(WeltaNiaState())
    }
    /**
     * Taking the init result here leaves each test's later polls with only its own results.
     */
    private val initResult = results.poll()
    /**
     * A new server on a free local port for each test; login passes only when the channel's app id
     * and signing key match these.
     */
    private val server = UserCheckServer("10001", "pk_server_key").apply { start() }
    /**
     * Writes the check URL into the mutable package info, so later metadata reads by the channel
     * point at this server.
     */
    private val metaData = shadowOf(controller.get().packageManager)
        .getInternalMutablePackageInfo(controller.get().packageName).applicationInfo.metaData
        .apply { putString("PK_CHECK_URL", server.url) }

    @After
    fun stopServer() = server.stop()

    /**
     * Waits up to ten seconds and returns null on timeout, so a missing result fails the assertion
     * instead of hanging.
     */
    private fun result() = results.poll(10, TimeUnit.SECONDS)

    private fun sdkLog() = ShadowLog.getLogsForTag(PKGameSDK.TAG).map { it.msg }

    private fun login(): String? {
        channel.onLogin(false)
        return result()
    }

    @Test
    fun setUpNamesTheChannelAndProtocolEndsAgreedAndInitSucceeds() {
        assertEquals("init true null", initResult)
        assertTrue(ShadowLog.getLogsForTag("WELTANIA").any { it.msg == "setSdkCode: brpk brpk_sdk" })
        channel.onProtocol()
        assertEquals("protocol true null", result())
    }

    @Test
    fun loginPassesTheServerCheck() {
        assertEquals("login true pk_user_1", login())
    }

    @Test
    fun loginFailsOnAWrongKeyOrADownServer() {
        metaData.putString("PK_SERVERKEY", "wrong")
        assertEquals("login false sign error", login())
        // Once the server is stopped the connection is refused, and the OkHttp IOException message
        // reaches onLoginFailure as text.
        server.stop()
        assertTrue(login()!!.startsWith("login false Failed to connect"))
    }

    @Test
    fun upRoleReportsCodedDefaults() {
        channel.onUpRole(WeltaNiaState(), WeltaNiaRole())
        // The expected log shows an empty role reported with 0 for the numeric fields and empty
        // text for the names.
        assertTrue(sdkLog().single().endsWith("(role_id=0, role_name=, role_level=0, zone_id=0, zone_name=, " +
            "balance=0, vip=0, party_name=, attach=)"))
        assertEquals("upRole true null", result())
    }

    @Test
    fun paymentGivesYuanAndFailsUnpaid() {
        channel.onPayment(WeltaNiaPay().apply { productPrice = "600" })
        // A productPrice of 600 must become amount 6.0, and the stub's unpaid code is reported as
        // a payment failure.
        assertTrue(sdkLog().single().contains("(amount=6.0, role_id=0,"))
        assertEquals("payment false ${PKGameSDK.UNPAID}", result())
    }

    @Test
    fun logoutSucceedsOrExitsTheApp() {
        channel.onLogout(WeltaNiaState())
        assertEquals("logout true null", result())
        metaData.putBoolean("LogoutExit", true)
        channel.onLogout(WeltaNiaState())
        // With LogoutExit set, logout kills the process instead of reporting, so no second result
        // is queued; Robolectric only records the kill.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertNull(results.poll())
    }

    @Test
    fun exitReportsAndFloatingOnlyLogs() {
        channel.onFloating(true)
        channel.onExit()
        assertEquals("exit true null", result())
        // onFloating must report nothing, so exit's result is the only one queued.
        assertNull(results.poll())
    }

    @Test
    fun lifecycleReachesTheSdk() {
        // Lifecycle events arrive through the Application callbacks registered in attach.
        // Permission and activity results must be forwarded by calling the channel directly.
        controller.setup().pause().stop().destroy()
        channel.onRequestPermissionsResult(1, arrayOf("p"), intArrayOf(0))
        channel.onActivityResult(2, 3, null)
        assertEquals(listOf("onCreate", "onRestart", "onStart", "onResume", "onPause", "onStop", "onDestroy",
            "onRequestPermissionsResult", "onActivityResult"), sdkLog().map { it.substringBefore(' ') })
    }
}
