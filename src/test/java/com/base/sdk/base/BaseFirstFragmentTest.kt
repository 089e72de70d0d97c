/*
 * Robolectric tests for BaseFirstFragment through a minimal subclass, Page. Adding a page to a
 * started FragmentActivity must run initFragment at once and put its content view on screen. The
 * view calls must show and hide a loading dialog, toast, and finish the activity. notDate must
 * switch the content view between VISIBLE and INVISIBLE, and an exception from initFragment must
 * reach the code that adds the page.
 */
package com.base.sdk.base

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.rennonix.sdkaplication.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseFirstFragmentTest {

    /**
     * With fail set, initFragment sets initialized and then throws IllegalStateException through
     * check, for failedInitIsThrown.
     */
    class Page(val fail: Boolean = false) : BaseFirstFragment() {
        var initialized = false
        /**
         * Gives the content view the not_data id, so the test can find it in the activity and
         * compare it with mContentView.
         */
        override fun getContentView(): View = TextView(activity).apply { id = R.id.not_data }
        override fun initFragment() { initialized = true; check(!fail) }
        override fun firstLoadData() {}
        override fun closePageFragment() {}
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private fun add(page: Page) = page.also {
        // commitNow runs the fragment's creation synchronously, so the page is initialized, or its
        // exception is thrown, before add returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }
    /**
     * JUnit builds a new test instance for each method, so every test gets its own activity with
     * one page already added.
     */
    private val page = add(Page())

    @Test
    fun pageShowsItsContentAndTogglesNotData() {
        assertTrue(page.initialized)
        assertSame(page.mContentView, activity.findViewById(R.id.not_data))
        page.notDate(true)
        assertEquals(View.VISIBLE, page.mContentView.visibility)
        page.notDate(false)
        assertEquals(View.INVISIBLE, page.mContentView.visibility)
    }

    @Test
    fun loadingDialogShowsItsTextAndHides() {
        page.showLoading()
        val dialog = ShadowDialog.getLatestDialog()
        val tip = dialog.findViewById<TextView>(R.id.id_progress_tv_tip)
        assertTrue(dialog.isShowing)
        // The dialog must not be cancelable. The second showLoading must reuse the same dialog and
        // change its text rather than open another one.
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals("加载中...", tip.text.toString())
        page.showLoading("x")
        assertEquals("x", tip.text.toString())
        page.hideLoading()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun toastAndClose() {
        page.showToast("hi")
        assertEquals("hi", ShadowToast.getTextOfLatestToast())
        page.close()
        assertTrue(activity.isFinishing)
    }

    @Test(expected = IllegalStateException::class)
    fun failedInitIsThrown() { add(Page(true)) }
}
