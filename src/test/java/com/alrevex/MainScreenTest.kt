/*
 * Checks the main screen's side sheet, navigation drawer and legacy migration in Robolectric.
 * Servers are imported on ports where nothing listens, because these tests never connect. The
 * click helper idles after each press so the sheet animations finish before the state is read.
 */
package com.alrevex

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.alrevex.TestSupport.link
import com.alrevex.ui.meet.MainActivity2
import com.alrevex.util.AngConfigManager
import com.google.android.material.sidesheet.SideSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun setUp() = TestSupport.reset()

    /**
     * Idles 400 ms after the press so the side sheet's state change has finished before assertions
     * read it.
     */
    private fun click(view: View) {
        view.performClick()
        TestSupport.idle(400)
    }

    @Test
    fun sideSheetListsTheServersAndATapSelectsOne() {
        AngConfigManager.importBatchConfig(link("Germany 1", 1) + "\n" + link("Netherlands", 2), "", true)
        val activity = TestSupport.openMain()
        click(activity.binding.cardServers)
        assertEquals(SideSheetBehavior.STATE_EXPANDED, activity.sideSheetBehavior.state)
        val list = TestSupport.rows(activity)
        assertEquals(2, list.childCount)
        // Row 1 is the second imported server; rows keep the stored order.
        val row = list.getChildAt(1)
        assertEquals("Netherlands", row.findViewById<android.widget.TextView>(R.id.tv_name).text.toString())

        row.findViewById<View>(R.id.info_container).performClick()
        TestSupport.idle(500)
        assertEquals("Netherlands", activity.binding.textSelectedServerName.text.toString())
        // The flag drawable is looked up by name, so selecting Netherlands must show the flag_nl
        // resource.
        val flag = activity.resources.getIdentifier("flag_nl", "drawable", activity.packageName)
        assertEquals(flag, shadowOf(activity.binding.imageFlag.drawable).createdFromResId)
        assertEquals(SideSheetBehavior.STATE_HIDDEN, activity.sideSheetBehavior.state)
        // The list is measured and laid out again so that the row shows the selection marker set
        // after the tap.
        assertEquals(View.VISIBLE, TestSupport.rows(activity).getChildAt(1).findViewById<View>(R.id.imageIsSelected).visibility)
    }

    @Test
    fun sideSheetClosesByItsButtonByBackAndByTheDrawer() {
        val activity = TestSupport.openMain()
        click(activity.binding.cardServers)
        click(activity.findViewById(R.id.close_icon_button))
        assertEquals(SideSheetBehavior.STATE_HIDDEN, activity.sideSheetBehavior.state)

        click(activity.binding.cardServers)
        // Back closes the sheet, and so does opening the drawer below.
        activity.onBackPressedDispatcher.onBackPressed()
        TestSupport.idle(300)
        assertEquals(SideSheetBehavior.STATE_HIDDEN, activity.sideSheetBehavior.state)

        click(activity.binding.cardServers)
        activity.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        TestSupport.idle(300)
        assertEquals(SideSheetBehavior.STATE_HIDDEN, activity.sideSheetBehavior.state)
    }

    @Test
    fun drawerItemsShareAndOpenLinksAndTheStoreOnlyWhileConnected() {
        val activity = TestSupport.openMain()
        val menu = activity.binding.navView.menu
        // Share opens a chooser whose wrapped text ends with "id=" followed by the package name.
        menu.performIdentifierAction(R.id.share_vpn, 0)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + activity.packageName))

        menu.performIdentifierAction(R.id.rate_app, 0)
        // Rating while not connected only shows a toast asking the user to connect first.
        assertEquals(activity.getString(R.string.please_connect_the_vpn_first), ShadowToast.getTextOfLatestToast())

        menu.performIdentifierAction(R.id.tel_channel, 0)
        // The channel and privacy items each start a view of their fixed URL.
        assertEquals("https://telegram.me/example_channel", shadowOf(activity).nextStartedActivity.dataString)
        menu.performIdentifierAction(R.id.privacy, 0)
        assertEquals(activity.getString(R.string.policyPath), shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun serversOfAnEarlierVersionAreMigratedAtStart() {
        val context = TestSupport.context
        // The legacy server text goes into the default preferences file, named after the package
        // plus "_preferences", which the main screen migrates on start.
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString(AngConfigManager.LEGACY_PREFERENCES_KEY, link("Germany 1", 1)).commit()
        val activity = TestSupport.openMain()
        // Migration runs off the main thread, so the test waits for its result toast.
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.migration_success), ShadowToast.getTextOfLatestToast())
        // The migrated server reaches the view model's serversCache without a second import.
        assertEquals(listOf("Germany 1"), activity.mainViewModel.serversCache.map { it.config.remarks })
    }
}
