/*
 * Loads the main screen's native ad through one shared current instance. nativeAdMe creates an
 * instance, makes it current and starts a load, and the loader's callbacks deliver to whichever
 * instance is current when the ad arrives. destroyNativeAd frees the held ad and clears current
 * when it is this instance, so an ad that arrives later is destroyed at once. populateNativeAdView
 * binds a loaded ad into the unified layout.
 */
package com.alrevex.util

import android.app.Activity
import android.content.Context
import android.view.View
import com.alrevex.databinding.ActivityMain2Binding
import com.alrevex.databinding.AdUnifiedBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The main screen's native ad: loads it for the stored native unit and keeps it until destroyed.
 */
class NativeAdMe private constructor(private val listener: OnNativeAdStateChanged) {
    /**
     * Keeps the loaded ad so destroyNativeAd can free it. Only the loader sets it.
     */
    var nativeAd: NativeAd? = null
        private set

    interface OnNativeAdStateChanged {
        fun onNativeAdLoaded(ad: NativeAd)
        fun onNativeAdFailedToLoad(adError: LoadAdError)
    }

    fun destroyNativeAd() {
        nativeAd?.destroy()
        nativeAd = null
        // current is cleared only when it is this instance, so a newer instance keeps receiving
        // ads.
        if (current == this) current = null
    }

    companion object {
        /** The instance that the loads started by buildNativeAdLoader report to. */
        private var current: NativeAdMe? = null

        fun nativeAdMe(
            activity: Activity,
            adBinding: AdUnifiedBinding,
            mainBinding: ActivityMain2Binding,
            listener: OnNativeAdStateChanged
        ): NativeAdMe {
            val me = NativeAdMe(listener)
            // Set before the load starts, so the callback finds this instance.
            current = me
            // Reads the unit id that MmkvManager.saveMifaKeys stored.
            buildNativeAdLoader(activity, MmkvManager.xrayStorage.decodeString("MIFA_KEYS_UNIT_NATIVE").toString())
            return me
        }

        fun buildNativeAdLoader(context: Context, unitId: String) {
            AdLoader.Builder(context, unitId)
                .forNativeAd { ad ->
                    val me = current
                    // No instance is waiting, so the ad is destroyed at once instead of being
                    // kept.
                    if (me == null) {
                        ad.destroy()
                    } else {
                        // Stored before the listener runs, so the listener can read nativeAd.
                        me.nativeAd = ad
                        me.listener.onNativeAdLoaded(ad)
                    }
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // With no current instance, the failure is dropped.
                        current?.listener?.onNativeAdFailedToLoad(error)
                    }
                })
                .build()
                .loadAd(AdRequest.Builder().build())
        }

        fun populateNativeAdView(ad: NativeAd, binding: AdUnifiedBinding) {
            val view = binding.root
            // Registering the asset views with the NativeAdView lets the SDK track their clicks
            // and impressions.
            view.headlineView = binding.adHeadline
            view.bodyView = binding.adBody
            view.callToActionView = binding.adCallToAction
            view.iconView = binding.adAppIcon
            view.advertiserView = binding.adAdvertiser
            view.starRatingView = binding.adStars
            view.mediaView = binding.adMedia
            // The headline is set directly, while the optional assets go through show.
            binding.adHeadline.text = ad.headline
            show(binding.adBody, ad.body) { binding.adBody.text = it }
            show(binding.adCallToAction, ad.callToAction) { binding.adCallToAction.text = it }
            show(binding.adAdvertiser, ad.advertiser) { binding.adAdvertiser.text = it }
            // A rating of 4.5 is set as 4.5f. An ad without a rating hides the stars.
            show(binding.adStars, ad.starRating) { binding.adStars.rating = it.toFloat() }
            // The icon is hidden whether or not the ad has one.
            binding.adAppIcon.visibility = View.GONE
            // setNativeAd comes last, after every asset view has been registered and filled.
            view.setNativeAd(ad)
        }

        private fun <T> show(view: View, value: T?, set: (T) -> Unit) {
            // A null value hides the view and skips the setter. Otherwise the view is shown and
            // filled.
            view.visibility = if (value == null) View.GONE else View.VISIBLE
            value?.let(set)
        }
    }
}
