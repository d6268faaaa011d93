/*
 * Gathers helpers that other classes call directly. The VPN helpers reach the service only through
 * V2RayServiceManager's flag and broadcasts.
 */
package com.alrevex.util

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.provider.Settings
import android.util.Base64
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.alrevex.service.V2RayServiceManager
import java.io.File

object Utils {
    private const val TAG = "com.alrevex.bit"
    /**
     * Matched as substrings of the lowercased name, so "MTN Irancell" matches.
     */
    private val IRAN_OPERATORS = listOf("mci", "hamrah", "irancell", "mtn", "rightel", "shatel", "taliya")

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active, which counts as unavailable.
        @Suppress("DEPRECATION")
        return connectivity.activeNetworkInfo?.isConnected == true
    }

    /**
     * "" when the setting is absent.
     */
    fun getAndroidID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * The launch counter "appRun" and the flags "rated" and "isShowed1time".
     */
    fun appRun(context: Context): SharedPreferences =
        context.getSharedPreferences("appRun", Context.MODE_PRIVATE)

    /**
     * Base64 text, padded or not, plain or URL-safe; "" when it is not base64.
     */
    fun decode(text: String): String {
        val trimmed = text.trim()
        // Tries the standard alphabet first, then the URL-safe one. "YWJj" decodes to "abc" on the
        // first pass, while text holding '-' or '_' fails it and is read on the second.
        for (flags in intArrayOf(Base64.NO_WRAP, Base64.NO_WRAP or Base64.URL_SAFE)) {
            try {
                // The bytes are read as UTF-8, and bytes that are not valid UTF-8 become
                // replacement characters instead of failing.
                return String(Base64.decode(trimmed, flags), Charsets.UTF_8)
            } catch (e: IllegalArgumentException) {
                log("decode: " + e.message)
            }
        }
        // Callers such as parseVmess skip the input on "".
        return ""
    }

    fun stopVService(context: Context) {
        // The running service's receiver stops the VPN when it gets this. With no service running,
        // nothing receives it.
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent(V2RayServiceManager.ACTION_STOP))
    }

    /**
     * Whether the app's VPN service runs.
     */
    fun checkVPNStatus(context: Context): Boolean = V2RayServiceManager.isRunning

    fun isUsingNightModeResources(resources: Resources): Boolean =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun isDarkTheme(context: Context): Boolean = isUsingNightModeResources(context.resources)

    fun isIranUser(operatorName: String): Boolean =
        IRAN_OPERATORS.any { operatorName.lowercase().contains(it) }

    /**
     * Whether the 6-hour work "myVWorkerXray" waits or runs.
     */
    fun isWorkScheduled(): Boolean {
        // The no-argument getInstance needs WorkManager to be initialised already, which
        // App.onCreate does. get() blocks the calling thread until WorkManager answers.
        @Suppress("DEPRECATION")
        val infos = WorkManager.getInstance().getWorkInfosForUniqueWork("myVWorkerXray").get()
        // Work that succeeded, failed, was cancelled or is blocked counts as not scheduled.
        return infos.any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING }
    }

    /**
     * The folder for the rule files (geosite.dat, geoip.dat) that the app copies out of its assets.
     */
    fun userAssetPath(context: Context): String {
        // Falls back to internal storage when external files are unavailable. mkdirs does nothing
        // when the folder already exists.
        val folder = File(context.getExternalFilesDir(null) ?: context.filesDir, "assets")
        folder.mkdirs()
        return folder.absolutePath
    }
}
