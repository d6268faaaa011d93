/*
 * Holds one process-wide Volley request queue and image loader, each created lazily on first
 * access. getInstance uses double-checked locking on the volatile INSTANCE, so concurrent first
 * calls build only one instance. The context passed to later calls is ignored.
 */
package com.alrevex.ui.meet

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.Volley

class MySingleton(context: Context) {
    companion object {
        @Volatile
        private var INSTANCE: MySingleton? = null

        fun getInstance(context: Context): MySingleton {
            return INSTANCE
                ?: synchronized(this) {
                    INSTANCE ?: MySingleton(context).also { INSTANCE = it }
                }
        }
    }

    val requestQueue: RequestQueue by lazy {
        // The application context is used rather than the given context, so the queue is not tied
        // to an Activity.
        Volley.newRequestQueue(context.applicationContext)
    }

    val imageLoader: ImageLoader by lazy {
        ImageLoader(requestQueue,
            object : ImageLoader.ImageCache {
                // With LruCache's default sizeOf, each entry counts as one, so the cache holds at
                // most 20 bitmaps whatever their size.
                private val cache = LruCache<String, Bitmap>(20)
                override fun getBitmap(url: String): Bitmap? = cache.get(url)
                override fun putBitmap(url: String, bitmap: Bitmap) {
                    cache.put(url, bitmap)
                }
            })

    }

    fun <T> addToRequestQueue(req: Request<T>) {
        requestQueue.add(req)
    }
}
