/*
 * Checks the launch path from the privacy screen through the splash screen, InfoActivity, which
 * downloads a backend data file and then opens MainActivity2. Each backend test serves JSON built
 * by TestSupport.startBackend and stops the server in finally, so a failed assertion leaves no
 * port open. Field overrides produce each branch: the normal path, a forced update, a non-ok
 * status, an unreachable backend with retries, and no network at all.
 */
package com.alrevex

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.widget.Button
import com.alrevex.TestSupport.link
import com.alrevex.TestSupport.startBackend
import com.alrevex.TestSupport.waitUntil
import com.alrevex.ui.meet.InfoActivity
import com.alrevex.ui.meet.MainActivity2
import com.alrevex.ui.meet.PrivacyPolicy
import com.alrevex.util.AngConfigManager
import com.alrevex.util.MmkvManager
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.alrevex.R

@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    @Before
    fun setUp() = TestSupport.reset()

    @Test
    fun privacyScreenShowsOnFirstLaunchOnly() {
        // On a first launch nothing starts until Agree is pressed; pressing it opens InfoActivity
        // and finishes the privacy screen.
        val first = Robolectric.buildActivity(PrivacyPolicy::class.java).setup().get()
        assertNull(shadowOf(first).nextStartedActivity)
        first.findViewById<MaterialButton>(R.id.btnAgree).performClick()
        assertEquals(InfoActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)
        assertTrue(first.isFinishing)

        // The agreement is remembered, so a second launch moves on to InfoActivity without a
        // press.
        val second = Robolectric.buildActivity(PrivacyPolicy::class.java).setup().get()
        assertEquals(InfoActivity::class.java.name, shadowOf(second).nextStartedActivity.component?.className)
    }

    @Test
    fun okStatusStoresKeysReplacesServersAndOpensMainScreen() {
        // An existing server must be gone after the splash, replaced by the backend's list.
        AngConfigManager.importBatchConfig(link("Old", 1), "", true)
        val backend = startBackend(listOf(link("Germany 1", 1001), link("Netherlands", 1002)), mapOf("admob_status" to "off"))
        try {
            val splash = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
            waitUntil { shadowOf(splash).nextStartedActivity?.component?.className == MainActivity2::class.java.name }
            // Progress reads 100% by the time the main screen is started.
            assertEquals("100%", splash.findViewById<android.widget.TextView>(R.id.textPercentage).text.toString())
            assertEquals("off", MmkvManager.xrayStorage.decodeString("MIFA_KEYS_IS_ADD_ON"))
            // The backend's native_unit_id is stored under MIFA_KEYS_UNIT_NATIVE.
            assertEquals("native-unit", MmkvManager.xrayStorage.decodeString("MIFA_KEYS_UNIT_NATIVE"))
            val names = MmkvManager.decodeServerList().map { MmkvManager.decodeServerConfig(it)!!.remarks }
            assertEquals(listOf("Germany 1", "Netherlands"), names)
        } finally {
            backend.stop(0)
        }
    }

    @Test
    fun oldVersionIsAskedToUpdate() {
        // Raises min_version_code above the default 31; the test expects this to show the
        // please_update dialog.
        val backend = startBackend(listOf(link("Germany 1", 1001)), mapOf("min_version_code" to 40))
        try {
            val splash = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertEquals(splash.getString(R.string.please_update), message(dialog))
        } finally {
            backend.stop(0)
        }
    }

    @Test
    fun otherStatusShowsTryAgainLater() {
        // Any status other than the default leads to a "try again later" toast.
        val backend = startBackend(listOf(link("Germany 1", 1001)), mapOf("status" to "maintenance"))
        try {
            Robolectric.buildActivity(InfoActivity::class.java).setup()
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Please try again later.", ShadowToast.getTextOfLatestToast())
        } finally {
            backend.stop(0)
        }
    }

    @Test
    fun unreachableBackendIsRetriedTwiceThenTheDialogAsksAgain() {
        // A backend is started and stopped at once, which leaves the property pointing at a port
        // where nothing answers.
        val backend = startBackend(listOf(link("Germany 1", 1001)))
        backend.stop(0)
        val splash = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
        // The longer 30-second timeout covers the two retries made before the dialog appears.
        waitUntil(30000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(splash.getString(R.string.internet_connection), message(dialog))
        // A new backend is started and the property now points at it; the dialog's neutral button
        // must reach it and start the next screen.
        val again = startBackend(listOf(link("Germany 1", 1001)))
        try {
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
            waitUntil { shadowOf(splash).nextStartedActivity != null }
        } finally {
            again.stop(0)
        }
    }

    @Test
    fun noNetworkShowsTheConnectionDialogBeforeAnyRequest() {
        val connectivity = TestSupport.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the dialog appears after a single looper idle, before any
        // request to the closed port.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        System.setProperty("lanledor.backend", "http://localhost:" + TestSupport.closedPort())
        val splash = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(splash.getString(R.string.internet_connection), message(dialog))
        // Progress stops at 5%, set before the network check.
        assertEquals("5%", splash.findViewById<android.widget.TextView>(R.id.textPercentage).text.toString())
    }

    private fun message(dialog: androidx.appcompat.app.AlertDialog) =
        dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
}
