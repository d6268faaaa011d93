/*
 * Gives screens a way to start the VPN service and to rename its notification. It holds the action
 * and extra names that the service and the view models share.
 */
package com.alrevex.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alrevex.util.MmkvManager
import com.alrevex.util.Utils

/**
 * Starts the app's VPN service and talks to it through local broadcasts: the service announces
 * ACTION_STATE with EXTRA_RUNNING, and takes ACTION_STOP and ACTION_UPDATE_NOTIFICATION.
 */
object V2RayServiceManager {
    const val ACTION_STATE = "com.alrevex.bit.action.SERVICE_STATE"
    const val ACTION_STOP = "com.alrevex.bit.action.STOP_SERVICE"
    const val ACTION_UPDATE_NOTIFICATION = "com.alrevex.bit.action.UPDATE_NOTIFICATION"
    const val EXTRA_RUNNING = "running"
    const val EXTRA_SERVER_NAME = "serverName"

    /** Set by the service while its tunnel is up. */
    @Volatile
    var isRunning = false

    /**
     * Starts the service for the server stored under SELECTED_SERVER; from tells who asked
     * ("usr" for the user, "sys" for the app itself).
     */
    fun startV2Ray(context: Context, from: String) {
        // Without a chosen server the service would find no config and stop itself at once, so
        // nothing is started.
        if (MmkvManager.mainStorage.decodeString(MmkvManager.KEY_SELECTED_SERVER).isNullOrEmpty()) return
        Utils.log("startV2Ray from $from")
        // The service then has to call startForeground soon after starting; onStartCommand does
        // this through showNotification before it builds the tunnel.
        ContextCompat.startForegroundService(context, Intent(context, V2RayVpnService::class.java))
    }

    /**
     * The service takes the name, but it redraws the notification only while the tunnel is up. The
     * next start replaces the name with the server's remarks.
     */
    fun updateNotificationFromAds(context: Context, serverName: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent(ACTION_UPDATE_NOTIFICATION).putExtra(EXTRA_SERVER_NAME, serverName)
        )
    }
}
