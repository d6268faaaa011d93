/*
 * Checks that the app's ad hooks never block its own flow, using Robolectric with one loopback
 * server that answers. setUp resets shared state, imports a single server that points at a
 * listening socket and stores the ad flag as on, so every test starts with ads enabled; tearDown
 * closes the socket. The connect test replaces the next ad load with interstitials that count
 * their shows or fail to show. Connect and disconnect must finish in both cases, and the main
 * screen must still open when the splash's ad setup fails.
 */
package com.alrevex

import android.view.View
import android.widget.TextView
import com.alrevex.TestSupport.link
import com.alrevex.TestSupport.waitUntil
import com.alrevex.service.V2RayServiceManager
import com.alrevex.ui.meet.InfoActivity
import com.alrevex.ui.meet.MainActivity2
import com.alrevex.util.AngConfigManager
import com.alrevex.util.MmkvManager
import com.alrevex.util.Utils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Accepts connections on loopback, so the imported server answers pings; it is closed after
     * each test.
     */
    private lateinit var up: ServerSocket

    /** Counts the interstitials shown; showing one closes it at once. */
    private class CountedAd : InterstitialAd() {
        /**
         * Counts show calls; each connect or disconnect that got this ad must show it exactly
         * once.
         */
        var shown = 0
        override fun show(activity: android.app.Activity) {
            shown++
            super.show(activity)
        }
    }

    /** An interstitial that fails to show. */
    private class UnshownAd : InterstitialAd() {
        override fun show(activity: android.app.Activity) {
            // Reports a failure through the callback instead of showing, so the app must go on
            // along its failure path.
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(0, "Not shown."))
        }
    }

    @Before
    fun setUp() {
        TestSupport.reset()
        // A null prepare result means VPN permission is already granted, so connecting needs no
        // consent screen.
        ShadowVpnService.setPrepareResult(null)
        up = TestSupport.listeningServer()
        AngConfigManager.importBatchConfig(link("Netherlands", up.localPort), "", true)
        // Same storage key that the splash flow overwrites with the backend's admob_status.
        MmkvManager.xrayStorage.encode("MIFA_KEYS_IS_ADD_ON", "on")
    }

    @After
    fun tearDown() = up.close()

    @Test
    fun splashTakesTheAdAppIdAndGoesOnToTheMainScreenWhenItsAdFails() {
        // Stores 2 as the appRun launch count before the splash screen starts.
        Utils.appRun(TestSupport.context).edit().putInt("appRun", 2).commit()
        val backend = TestSupport.startBackend(listOf(link("Netherlands", up.localPort)),
            mapOf("admob_status" to "on", "app_id" to "ca-app-pub-1~2"))
        try {
            val splash = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
            // The splash must still hand over to MainActivity2 even though no ad can load in the
            // test.
            waitUntil { shadowOf(splash).nextStartedActivity?.component?.className == MainActivity2::class.java.name }
            // The app_id field from the backend ends up in the application meta-data under the ads
            // APPLICATION_ID key.
            assertEquals("ca-app-pub-1~2", TestSupport.context.applicationInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID"))
        } finally {
            backend.stop(0)
        }
    }

    @Test
    fun connectAndDisconnectCompleteWhenTheirAdsFailToLoadOrShowAndAfterTheyAreClosed() {
        val activity = TestSupport.openMain()
        TestSupport.connect(activity)
        // A first round with no ad filled connects and then disconnects; the idle lets the
        // disconnect screen settle before the next round.
        activity.binding.btnConnect.performClick()
        waitUntil { !V2RayServiceManager.isRunning }
        TestSupport.idle(700)

        val afterConnect = CountedAd()
        // The next interstitial load receives this object, so the after-connect flow shows it.
        MobileAds.fillNextLoad(afterConnect)
        TestSupport.connect(activity)
        assertEquals(1, afterConnect.shown)
        // The success layout appears only after the interstitial is shown and closed.
        assertEquals(View.VISIBLE, activity.binding.sheet.successLayout.visibility)

        val disconnect = CountedAd()
        MobileAds.fillNextLoad(disconnect)
        activity.binding.btnConnect.performClick()
        // A ping result while the disconnect ad is still loading waits for it.
        activity.mainViewModel.updateTestResultActionForDev.value = "120"
        waitUntil { !V2RayServiceManager.isRunning }
        // The disconnect ad is shown once, and the button is enabled again afterwards.
        assertEquals(1, disconnect.shown)
        assertTrue(activity.binding.btnConnect.isEnabled)
        TestSupport.idle(700)

        // An ad that fails to show must still let the connect reach the success layout.
        MobileAds.fillNextLoad(UnshownAd())
        TestSupport.connect(activity)
        assertEquals(View.VISIBLE, activity.binding.sheet.successLayout.visibility)
    }

    @Test
    fun nativeAdFrameTakesADeliveredAd() {
        // Filled before the screen opens, so the native ad request made during startup gets this
        // ad.
        MobileAds.fillNextLoad(NativeAd("Fast VPN", "Body", "Install", "Advertiser", 4.5))
        val activity = TestSupport.openMain()
        val frame = activity.binding.adFrame
        // Exactly one ad view is inflated into adFrame, and its headline comes from the delivered
        // ad.
        assertEquals(1, frame.childCount)
        assertEquals("Fast VPN", frame.getChildAt(0).findViewById<TextView>(R.id.ad_headline).text.toString())
    }
}
