/*
 * Wraps one interstitial load. The callback hands back the caller's adType and isFirstTime
 * unchanged, so a single listener can tell which load finished.
 */
package com.alrevex.util

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Loads interstitial ads and hands the result to the screen with its ad type ("splashAds",
 * "afterConnectAds", "disconnectAds").
 */
object InterstitialAdMe {
    interface OnAdStateChanged {
        fun onAdLoaded(interstitialAd: InterstitialAd, adType: String, isFirstTime: Boolean)
        fun onLoadError(adType: String, loadAdError: LoadAdError)
    }

    /**
     * Every call starts a fresh request. Caching and showing the ad are left to the listener.
     */
    fun loadAds(adType: String, context: Context, listener: OnAdStateChanged, unitId: String, isFirstTime: Boolean) {
        Utils.log("loadAds $adType")
        InterstitialAd.load(context, unitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // Passes the ad on together with the values given at the call.
                listener.onAdLoaded(interstitialAd, adType, isFirstTime)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // A failed load reports only the ad type and the error.
                listener.onLoadError(adType, loadAdError)
            }
        })
    }
}
