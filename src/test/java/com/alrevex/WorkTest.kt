/*
 * Checks the background work that a connect schedules, the notification it posts, and the rating
 * sheet shown on later launches. The six-hour work is triggered early through WorkManager's test
 * driver, and the notifications are read from the shadow NotificationManager under the id the app
 * uses.
 */
package com.alrevex

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import androidx.work.WorkManager
import androidx.work.testing.TestWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.alrevex.TestSupport.link
import com.alrevex.service.V2RayServiceManager
import com.alrevex.ui.meet.InfoActivity
import com.alrevex.ui.meet.MainActivity2
import com.alrevex.ui.meet.MyWorkBefore
import com.alrevex.ui.meet.RateSheet
import com.alrevex.util.AngConfigManager
import com.alrevex.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class WorkTest {
    /**
     * A getter, so each use reads the current test context's NotificationManager.
     */
    private val notifications get() =
        TestSupport.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun setUp() = TestSupport.reset()

    @Test
    fun theChargeEndsSixHoursAfterAConnectWithTheConnectAgainNotification() {
        // The server socket lives only inside use, so it closes even if an assertion fails.
        ShadowVpnService.setPrepareResult(null)
        TestSupport.listeningServer().use { up ->
            AngConfigManager.importBatchConfig(link("Netherlands", up.localPort), "", true)
            val activity = TestSupport.openMain()
            TestSupport.connect(activity)

            val work = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("myVWorkerXray").get().single()
            // Marks the initial delay as met, so the synchronous executor runs the work
            // immediately instead of after six hours.
            WorkManagerTestInitHelper.getTestDriver(activity)!!.setInitialDelayMet(work.id)
            TestSupport.idle(300)
            // The work ends the VPN, and then posts a "connect again" notification that opens
            // InfoActivity with "from" set to "disconnectedNotification".
            assertFalse(V2RayServiceManager.isRunning)
            val notification = shadowOf(notifications).getNotification(1378)
            assertEquals(activity.getString(R.string.connect_again), notification.extras.getString(Notification.EXTRA_TITLE))
            val opened = shadowOf(notification.contentIntent).savedIntent
            assertEquals(InfoActivity::class.java.name, opened.component?.className)
            assertEquals("disconnectedNotification", opened.getStringExtra("from"))
        }
    }

    @Test
    fun chargeOverWorkerPostsItsOngoingNotification() {
        // Runs MyWorkBefore directly, outside WorkManager; its notification must carry the ongoing
        // flag.
        val worker = TestWorkerBuilder.from(TestSupport.context, MyWorkBefore::class.java, Executors.newSingleThreadExecutor()).build()
        worker.doWork()
        val notification = shadowOf(notifications).getNotification(1378)
        assertEquals(TestSupport.context.getString(R.string.your_charge_is_over), notification.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
    }

    @Test
    fun rateSheetIsOfferedFromTheSecondLaunchToIranianUsersUntilRated() {
        val telephony = TestSupport.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Sets the SIM operator name that the rating check looks at.
        shadowOf(telephony).setSimOperatorName("Irancell")
        val first = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        // The first activity created counts as the first launch, so checkRate adds no sheet.
        first.checkRate()
        TestSupport.idle(100)
        assertNull(first.supportFragmentManager.findFragmentByTag(RateSheet.TAG))

        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        activity.checkRate()
        TestSupport.idle(100)
        val sheet = activity.supportFragmentManager.findFragmentByTag(RateSheet.TAG) as RateSheet
        // Pressing Rate stores rated as true and starts a view intent.
        sheet.requireView().findViewById<android.view.View>(R.id.btnRate).performClick()
        assertTrue(Utils.appRun(activity).getBoolean("rated", false))
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(activity.isFromGooglePlay)

        // Once rated is stored, later launches no longer offer the sheet.
        val third = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        third.checkRate()
        TestSupport.idle(100)
        assertNull(third.supportFragmentManager.findFragmentByTag(RateSheet.TAG))
    }
}
