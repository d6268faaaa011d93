// Stand-in for Google Mobile Ads' interstitial ad (see ../Ads.kt): show() calls the callback as
// if the ad were shown and closed at once.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds

open class InterstitialAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Never calls onAdImpression or onAdClicked, unlike the SDK, which reports an impression for a
     * shown ad.
     */
    open fun show(activity: Activity) {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        fun load(context: Context, unitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            MobileAds.load<InterstitialAd>({ callback.onAdLoaded(it) }, { callback.onAdFailedToLoad(it) })
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
