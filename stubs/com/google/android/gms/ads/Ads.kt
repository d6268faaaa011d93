// Stand-in for Google Mobile Ads, whose versions with these classes are not served here: the
// members the app calls. No ad is ever fetched: a load fails with a no-fill error, unless a test
// has queued an ad with fillNextLoad.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class AdListener {
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

open class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

object MobileAds {
    private val queued = ArrayDeque<Any>()

    fun interface OnInitializationCompleteListener {
        fun onInitializationComplete(status: Any)
    }

    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // Completes with Unit instead of the InitializationStatus that the SDK passes, and starts
        // no mediation adapters.
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(Unit) }
    }

    /** For tests only: the next load of an ad of this kind delivers it. */
    fun fillNextLoad(ad: Any) {
        queued.addLast(ad)
    }

    /** Delivers the queued ad of the kind, or a no-fill error, on the main thread. */
    internal inline fun <reified T : Any> load(crossinline loaded: (T) -> Unit, crossinline failed: (LoadAdError) -> Unit) {
        val ad = queued.firstOrNull { it is T }?.also { queued.remove(it) } as T?
        Handler(Looper.getMainLooper()).post {
            if (ad != null) loaded(ad) else failed(LoadAdError(3, "No fill."))
        }
    }
}

class AdLoader private constructor(private val builder: Builder) {
    fun loadAd(request: AdRequest) {
        MobileAds.load<com.google.android.gms.ads.nativead.NativeAd>(
            { builder.onLoaded?.onNativeAdLoaded(it) }, { builder.listener?.onAdFailedToLoad(it) })
    }

    /**
     * The context and unitId are ignored here, unlike the SDK, which loads from the named ad unit.
     */
    class Builder(context: Context, unitId: String) {
        internal var onLoaded: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener? = null
        internal var listener: AdListener? = null

        fun forNativeAd(listener: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener) =
            apply { onLoaded = listener }

        fun withAdListener(listener: AdListener) = apply { this.listener = listener }

        fun build() = AdLoader(this)
    }
}
