/*
 * Drives the connect button through its whole cycle in Robolectric. Each test has one unreachable
 * server listed first and one answering server. Robolectric only records service starts, so each
 * test runs the requested VPN service itself through TestSupport. Tests also cover pinging,
 * cancelling a connect, the all-blocked case, the periodic work that a connect schedules, and
 * connecting to a server chosen by hand.
 */
package com.alrevex

import android.app.Notification
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.alrevex.TestSupport.link
import com.alrevex.TestSupport.waitUntil
import com.alrevex.service.V2RayServiceManager
import com.alrevex.ui.meet.MainActivity2
import com.alrevex.util.AngConfigManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import xray.XrayCore
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    private lateinit var up: ServerSocket
    /**
     * A free loopback port where nothing listens, so the server named Germany 1 never answers a
     * ping.
     */
    private var down = 0

    @Before
    fun setUp() {
        TestSupport.reset()
        ShadowVpnService.setPrepareResult(null)
        up = TestSupport.listeningServer()
        down = TestSupport.closedPort()
        // The unreachable server comes first, so picking Netherlands proves the choice follows the
        // ping results and not the list order.
        AngConfigManager.importBatchConfig(link("Germany 1", down) + "\n" + link("Netherlands", up.localPort), "", true)
    }

    @After
    fun tearDown() = up.close()

    private fun status(activity: MainActivity2) = activity.binding.textConnectionStatus.text.toString()

    @Test
    fun connectPingsPicksTheAnsweringServerAndDisconnectAgain() {
        val activity = TestSupport.openMain()
        activity.binding.btnConnect.performClick()
        // The press pings the servers, selects one and asks for the VPN service; the test waits
        // for that request before running it.
        waitUntil { TestSupport.requestedService() != null }
        assertEquals("Netherlands", activity.binding.textSelectedServerName.text.toString())
        val service = TestSupport.runRequestedService()!!
        waitUntil { status(activity) == activity.getString(R.string.connected) }
        assertEquals(View.VISIBLE, activity.binding.sheet.successLayout.visibility)
        // The running core reports the link of the config it started, which is the answering
        // server's port.
        assertEquals("vless://localhost:" + up.localPort, XrayCore.running())
        TestSupport.idle(100)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Netherlands", notification.extras.getString(Notification.EXTRA_TEXT))

        // A connect enqueues the unique work "myVWorkerXray" with a six-hour initial delay.
        val work = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("myVWorkerXray").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertEquals(TimeUnit.HOURS.toMillis(6), work.initialDelayMillis)

        activity.binding.btnConnect.performClick()
        waitUntil { status(activity) == activity.getString(R.string.not_connected) }
        assertFalse(V2RayServiceManager.isRunning)
        assertNull(XrayCore.running())
        // The disconnect sheet text is checked only after the screen has had time to settle.
        TestSupport.idle(700)
        assertEquals(activity.getString(R.string.not_connected), activity.binding.sheet.textDisconnect.text.toString())
    }

    @Test
    fun aPressDuringTheConnectCancelsIt() {
        val activity = TestSupport.openMain()
        activity.binding.btnConnect.performClick()
        waitUntil { TestSupport.requestedService() != null }
        TestSupport.runRequestedService()
        // A second press while the service is starting must cancel the connect and leave the app
        // not connected.
        activity.binding.btnConnect.performClick()
        TestSupport.idle(700)
        assertFalse(V2RayServiceManager.isRunning)
        assertEquals(activity.getString(R.string.not_connected), status(activity))
    }

    @Test
    fun connectionTestShowsTheDelay() {
        val activity = TestSupport.openMain()
        TestSupport.connect(activity)
        activity.binding.linGetPing.performClick()
        waitUntil { activity.binding.textConnectionStatus2.text.contains("delay") }
    }

    @Test
    fun noAnsweringServerEndsTheConnectAndShowsTheBlockedDialogOnMci() {
        // With this socket closed, neither server answers, so the ping finds no server.
        up.close()
        val activity = TestSupport.openMain()
        activity.binding.btnConnect.performClick()
        waitUntil { activity.mainViewModel.isAllServersBlocked.value == true }
        assertEquals(activity.getString(R.string.not_connected), status(activity))

        val telephony = TestSupport.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // With this SIM operator name, the next press shows a dialog with the hamrahMessage text
        // instead of trying to connect.
        shadowOf(telephony).setSimOperatorName("MCI")
        activity.binding.btnConnect.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.hamrahMessage),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // No service was requested for that press.
        assertNull(TestSupport.requestedService())
    }

    @Test
    fun theWaitSheetStopsAnimatingWithTheScreen() {
        val screen = Robolectric.buildActivity(MainActivity2::class.java).setup()
        screen.get().binding.btnConnect.performClick()
        val text = screen.get().binding.sheet.textWait
        // The screen is destroyed while the wait sheet is animating; clearing the text and idling
        // shows that nothing writes into it afterwards.
        screen.pause().stop().destroy()
        text.text = ""
        TestSupport.idle(300)
        assertEquals("", text.text.toString())
    }

    @Test
    fun aServerChosenInTheSideSheetConnectsWithoutPing() {
        val activity = TestSupport.openMain()
        // Opening the side sheet and tapping row 0 selects the unreachable server by hand.
        activity.binding.cardServers.performClick()
        TestSupport.idle(400)
        TestSupport.rows(activity).getChildAt(0).findViewById<View>(R.id.info_container).performClick()
        TestSupport.idle(400)
        activity.binding.btnConnect.performClick()
        // The service request exists right after the press, so a chosen server skips the ping
        // step.
        assertNotNull(TestSupport.requestedService())
        TestSupport.runRequestedService()
        waitUntil { status(activity) == activity.getString(R.string.connected) }
        // The core runs the hand-picked server's link even though nothing listens on that port.
        assertEquals("vless://localhost:$down", XrayCore.running())
        assertTrue(activity.binding.textSelectedServerName.text.contains("Germany"))
    }
}
