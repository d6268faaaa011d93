/*
 * Runs the VPN as a foreground service. Each start reads the chosen server, shows the
 * notification, stops any previous engine and tunnel, builds a new tunnel and hands its descriptor
 * to the Xray engine. A local receiver, registered for the service's whole life, either stops the
 * VPN or renames the notification. Every stop goes through stopVpn, which clears the shared
 * running flag, broadcasts the state and ends the service.
 */
package com.alrevex.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alrevex.R
import com.alrevex.dto.ServerConfig
import com.alrevex.ui.meet.MainActivity2
import com.alrevex.util.MmkvManager
import com.alrevex.util.Utils
import xray.XrayCore
import java.net.InetAddress

/**
 * The app's VPN: sets up the tunnel for the server stored under SELECTED_SERVER, runs the tunnel
 * engine on it in the foreground with a notification naming the server, and announces whether it
 * runs (see V2RayServiceManager).
 */
open class V2RayVpnService : VpnService() {
    /**
     * Kept so that the next start or a stop can close the descriptor the engine is using.
     */
    private var tunnel: ParcelFileDescriptor? = null
    private var serverName = ""

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == V2RayServiceManager.ACTION_STOP) {
                stopVpn()
            } else {
                // A broadcast without a name keeps the current one.
                serverName = intent.getStringExtra(V2RayServiceManager.EXTRA_SERVER_NAME) ?: serverName
                // startForeground with the same id replaces the notification. It is skipped when
                // the VPN is stopped, so a stopped service does not go back into the foreground.
                if (V2RayServiceManager.isRunning) showNotification()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter(V2RayServiceManager.ACTION_STOP)
        filter.addAction(V2RayServiceManager.ACTION_UPDATE_NOTIFICATION)
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
    }

    /**
     * Every start, including a repeat one while the VPN runs, rebuilds the tunnel from the server
     * selected now. START_NOT_STICKY means the system does not restart the service after killing
     * it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val config = MmkvManager.decodeSelectedServerConfig()
        if (config == null) {
            stopVpn()
            return START_NOT_STICKY
        }
        serverName = config.remarks
        // Shown before startVpn, so the foreground rule of startForegroundService is met even when
        // building the tunnel is slow or fails.
        showNotification()
        if (!startVpn(config)) stopVpn()
        return START_NOT_STICKY
    }

    private fun startVpn(config: ServerConfig): Boolean {
        // The old engine and descriptor are stopped first, so reconnecting to another server does
        // not leave two tunnels.
        XrayCore.stop()
        tunnel?.close()
        val builder = Builder()
            .setSession(config.remarks)
            .setMtu(1500)
            .addAddress(InetAddress.getByAddress(byteArrayOf(26, 26, 26, 1)), 30)
            .addRoute(InetAddress.getByAddress(ByteArray(4)), 0)
        // A throw from establish is logged and handled like the null returned without consent.
        // Both make onStartCommand stop the service.
        tunnel = try {
            establish(builder)
        } catch (e: Exception) {
            Utils.log("establish failed: $e")
            null
        }
        val fd = tunnel ?: return false
        // The engine gets only the raw descriptor number. The ParcelFileDescriptor stays with this
        // class and is closed in stopVpn or in the next startVpn.
        XrayCore.start(config.protocol, config.address, config.port, config.id, fd.fd)
        V2RayServiceManager.isRunning = true
        announce(true)
        return true
    }

    /** Android's VPN device: null when the user has not consented. */
    protected open fun establish(builder: Builder): ParcelFileDescriptor? = builder.establish()

    /**
     * Can run more than once: closing a null tunnel does nothing, and the state broadcast is just
     * sent again.
     */
    private fun stopVpn() {
        XrayCore.stop()
        tunnel?.close()
        tunnel = null
        V2RayServiceManager.isRunning = false
        announce(false)
        // Removes the notification before stopSelf ends the service.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun announce(running: Boolean) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            Intent(V2RayServiceManager.ACTION_STATE).putExtra(V2RayServiceManager.EXTRA_RUNNING, running)
        )
    }

    private fun showNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel again with the same id does not add a second channel, so this
            // can run on every start and rename.
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // Tapping the notification opens MainActivity2.
        val open = PendingIntent.getActivity(
            this, 1, Intent(this, MainActivity2::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_xray_notif2)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(serverName)
            .setContentIntent(open)
            .setOngoing(true)
            .build()
        startForeground(NOTIFICATION_ID, notification)
    }

    /**
     * Called when the system takes the VPN away. The tunnel can no longer be used, so everything
     * is torn down.
     */
    override fun onRevoke() {
        stopVpn()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        // stopVpn runs here only when the service is destroyed while still running, so the shared
        // flag and the listeners are not left saying it runs.
        if (V2RayServiceManager.isRunning) stopVpn()
        super.onDestroy()
    }

    companion object {
        const val NOTIFICATION_ID = 1
        private const val CHANNEL_ID = "CHANNEL_ID_VPN"
    }
}
