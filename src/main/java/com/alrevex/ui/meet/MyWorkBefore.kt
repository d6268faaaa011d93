/*
 * Runs as a WorkManager job that only posts a notification titled from
 * R.string.your_charge_is_over; tapping it opens InfoActivity with "from" set to
 * "beforeDisconnectNotification". It uses the same channel and notification ID 1378 as MyWork, so
 * a later MyWork post replaces this one in the tray, and the reverse. doWork stores
 * applicationContext in a field before calling the private helpers, which read that field to build
 * the intent and PendingIntent.
 */
package com.alrevex.ui.meet

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.alrevex.R

class MyWorkBefore(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    /**
     * Set in doWork before showNotification runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun doWork(): Result {
        context = applicationContext
        showNotification()
        return Result.success()
    }

    private fun showNotification() {
        val showTaskIntent = Intent(context, InfoActivity::class.java)
        showTaskIntent.putExtra("from", "beforeDisconnectNotification")
        showTaskIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            showTaskIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // setOngoing(true) stops the user from swiping the notification away, while
        // setAutoCancel(true) still removes it once the user taps it.
        val builder =
            NotificationCompat.Builder(applicationContext, "CHANNEL_ID_LOGGER2900")
                .setSmallIcon(R.drawable.ic_xray_notif2)
                .setContentTitle(applicationContext.getString(R.string.your_charge_is_over))
                .setContentIntent(pendingIntent)
                .setContentText(applicationContext.getString(R.string.click))
                .setShowWhen(false)
                .setOngoing(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setSilent(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)

        // Create the notification channel if necessary (Android O and above)
        createNotificationChannel()

        val notificationManager = NotificationManagerCompat.from(applicationContext)
        try {
            // A failed post is printed and ignored, and the job still returns success.
            notificationManager.notify(1378, builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registering a channel whose ID already exists does not create a second one, so calling this
     * on every job still leaves one channel.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "CHANNEL_ID_LOGGER2900",
                "myNotLOGGER2900",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
