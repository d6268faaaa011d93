// Stand-in for Google Mobile Ads' native ad and its views (see ../Ads.kt).
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class NativeAd(
    val headline: String?,
    val body: String?,
    val callToAction: String?,
    val advertiser: String?,
    val starRating: Double?
) {
    var isDestroyed = false
        private set

    fun destroy() {
        isDestroyed = true
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var advertiserView: View? = null
    var starRatingView: View? = null
    var mediaView: MediaView? = null
    private var ad: NativeAd? = null

    /**
     * Only keeps the ad, unlike the SDK, which registers the asset views to track impressions and
     * clicks.
     */
    fun setNativeAd(ad: NativeAd) {
        this.ad = ad
    }
}
