/*
 * Finishes whatever flow an interstitial ad interrupted, once the ad is dismissed or fails to
 * show, by changing MainActivity2's fields and views directly. isFirstTime picks which ad slot is
 * cleared: mInterstitialAd, which also marks the first ad as done, or mInterstitialAd2. adType
 * picks the follow-up: "disconnectAds" stops the service and enables the connect and server
 * controls, while "afterConnectAds" shows the connected state. Any other adType only clears the
 * slot. When the first after-connect ad fails, the second ad is passed to showInterstitial with
 * isFirstTime false.
 */
package com.alrevex.ui.meet

import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.alrevex.R
import com.alrevex.service.V2RayServiceManager
import com.alrevex.util.Utils

class InterstitialAdCallback(
    private val isFirstTime: Boolean,
    private val activity: MainActivity2,
    private val adType: String,
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        // Called when a click is recorded for an ad.
    }

    override fun onAdDismissedFullScreenContent() {
        if (isFirstTime) {
            activity.isFirstInterstitialAdIsDisimissed = true
            activity.mInterstitialAd = null
        } else activity.mInterstitialAd2 = null
        // The disconnect branch clears mInterstitialAd even when the second slot was the one in
        // use.
        if (adType == "disconnectAds") {
            activity.isTrustedForShowDisconnectAnim = false
            activity.switchSheetToDisconnected(true)
            activity.mInterstitialAd = null
            // removeCallbacksAndMessages(null) drops every pending post on disconnectHandler, so
            // nothing queued there runs after the service is stopped below.
            activity.disconnectHandler.removeCallbacksAndMessages(null)
            // 1.0f puts the disconnect animation on its last frame; the failure path uses 0.8f
            // instead.
            activity.binding.sheet.DisconnectAnim.progress = 1.0f
            activity.binding.sheet.textDisconnect.text = activity.getString(R.string.disconnected)
            Utils.stopVService(activity)
            activity.hideCircle()
            activity.binding.btnConnect.isEnabled = true
            activity.binding.btnConnect.isClickable = true
            activity.binding.cardServers.isEnabled = true
            activity.binding.cardServers.isClickable = true
        } else if (adType == "afterConnectAds") {
            // This code will run after the AfterConnectionAd is dismissed
            if (activity.mainViewModel.isRunning.value == true) {
                // isRunning is checked when the ad closes, not again inside the delayed block.
                Handler(Looper.getMainLooper()).postDelayed({
                    // This code will run after 1000ms
                    activity.switchSheetToSuccess(true)
                    activity.checkRate()
                    activity.showConnectionCharged()
                    activity.switchUIVisibility()
                    V2RayServiceManager.updateNotificationFromAds(
                        activity,
                        activity.binding.textSelectedServerName.text.toString()
                    )
                }, 1000) // 1000ms = 1 second
            } else activity.switchSheetToDisconnected(true)
        }
    }

    /**
     * Mirrors dismissal, except the disconnect branch does not call switchSheetToDisconnected. The
     * after-connect branch may chain to the second ad instead of finishing.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        if (isFirstTime) {
            activity.mInterstitialAd = null
            activity.isFirstInterstitialAdIsDisimissed = true
        } else activity.mInterstitialAd2 = null

        if (adType == "disconnectAds") {
            activity.mInterstitialAd = null
            activity.disconnectHandler.removeCallbacksAndMessages(null)
            activity.binding.sheet.DisconnectAnim.progress = 0.8f
            activity.binding.sheet.textDisconnect.text = activity.getString(R.string.disconnected)
            Utils.stopVService(activity)
            activity.hideCircle()
            activity.binding.btnConnect.isEnabled = true
            activity.binding.btnConnect.isClickable = true
            activity.binding.cardServers.isEnabled = true
            activity.binding.cardServers.isClickable = true
        } else if (adType == "afterConnectAds") {
            // If the first ad fails and a second ad is loaded, the second is shown 3000 ms later.
            // Otherwise, or if the second ad fails, the post-connect updates run at once, without
            // the delay used on dismissal.
            if (isFirstTime && activity.mInterstitialAd2 != null) {
                // The block reads mInterstitialAd2 when it runs, 3000 ms after posting, not when
                // it is posted.
                Handler(Looper.getMainLooper()).postDelayed({
                    activity.showInterstitial(
                        "afterConnectAds",
                        false,
                        activity.mInterstitialAd2!!
                    )
                }, 3000) // 3000ms = 3 seconds
            } else {
                // Unlike the dismissal path, this runs without checking isRunning.
                activity.switchSheetToSuccess(true)
                activity.checkRate()
                activity.showConnectionCharged()
                activity.switchUIVisibility()
                V2RayServiceManager.updateNotificationFromAds(
                    activity,
                    activity.binding.textSelectedServerName.text.toString()
                )
            }
        }
    }

    override fun onAdImpression() {
    }

    override fun onAdShowedFullScreenContent() {
    }
}
