/*
 * Robolectric tests for MainActivity's first-start flow and back handling, with TestServer created
 * before each test. On first launch the day's sign-in dialog is shown; closing it reveals the
 * consent dialog. Agreeing stores the "is_accept_agreement" flag in MMKV, which keeps later
 * launches from asking again and lets the bottom navigation switch pages. Refusing finishes the
 * activity, and back finishes it only on a second press within two seconds.
 */
package com.jallenia.wallpaper.ui.main

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jallenia.base.util.MMKVUtil
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.ui.fragment.UserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import server.TestServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun server() {
        TestServer.instance
    }

    /**
     * The main looper is drained after setup so dialogs posted during launch are already shown.
     */
    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The first start's chain: the day's sign-in dialog, closed, then the consent dialog. */
    private fun consentDialog(activity: MainActivity): DialogFragment {
        // Both lookups cast with as, so a missing "sign" or "agreement" dialog fails here rather
        // than at the click.
        val sign = activity.supportFragmentManager.findFragmentByTag("sign") as DialogFragment
        sign.requireView().findViewById<View>(com.jallenia.sign_utils.R.id.but_close_dialog).performClick()
        idle()
        return activity.supportFragmentManager.findFragmentByTag("agreement") as DialogFragment
    }

    @Test
    fun agreeingOnceOpensTheTabsAndIsNotAskedAgain() {
        val activity = launch()
        consentDialog(activity).requireView().findViewById<View>(com.jallenia.tools.R.id.buAgree).performClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("agreement"))
        // The flag is read with a default of false, so it is true only if agreeing saved it.
        assertTrue(MMKVUtil.get("is_accept_agreement", false) as Boolean)

        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.menu_my
        idle()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        // Selecting the "my" item moves the pager to page 3, whose fragment is the UserFragment
        // found under the tag "f444".
        assertEquals(3, pager.currentItem)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("f444") is UserFragment)

        // A second launch reads the saved flag and shows no consent dialog.
        assertNull(launch().supportFragmentManager.findFragmentByTag("agreement"))
    }

    @Test
    fun refusingConsentClosesTheApp() {
        val activity = launch()
        consentDialog(activity).requireView().findViewById<View>(2131233666).performClick()
        idle()
        // Once the consent dialog is refused, the activity is finishing.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        val activity = launch()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3)) // the device has been up for a while
        activity.onBackPressed()
        // The first press only arms the exit, so the activity is not finishing.
        assertTrue(!activity.isFinishing)
        // The second press comes with no clock advance, well within two seconds of the first.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
