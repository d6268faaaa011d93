/*
 * Runs as a WorkManager job that calls Utils.stopVService and then posts a silent notification;
 * tapping it opens InfoActivity with the extra "from" set to "disconnectedNotification". The
 * posting code sits in the companion object, so showNotification can also be called directly with
 * any Context. It registers the channel before posting, because on Android O and above a
 * notification needs an existing channel. MyWorkBefore uses the same channel ID and notification
 * ID 1378, so each post replaces whatever the other left in the tray.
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
import com.alrevex.util.Utils

class MyWork(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {

            // The job returns success whatever these two calls do, because neither result is
            // checked.
            Utils.stopVService(applicationContext)
            showNotification(applicationContext)

        return Result.success()
    }

    companion object{

        fun showNotification(context: Context) {
            val showTaskIntent = Intent(context, InfoActivity::class.java)
            showTaskIntent.putExtra("from", "disconnectedNotification")
            showTaskIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            // Request code 0 and the same target activity as MyWorkBefore make the two
            // PendingIntents match. FLAG_UPDATE_CURRENT therefore overwrites the "from" extra with
            // this one, and FLAG_IMMUTABLE stops the receiving side from altering the intent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                showTaskIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val builder =
                NotificationCompat.Builder(context, "CHANNEL_ID_LOGGER2900")
                    .setSmallIcon(R.drawable.ic_xray_notif2)
                    .setContentTitle(context.getString(R.string.connect_again))
                    .setContentIntent(pendingIntent)
                    .setContentText(context.getString(R.string.connect_again_to_vpn))
                    .setShowWhen(false)
                    .setOngoing(false)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setAutoCancel(true)
                    .setSilent(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)

            // Create the notification channel if necessary (Android O and above)
            createNotificationChannel(context)

            val notificationManager = NotificationManagerCompat.from(context)
            try {
                // Any exception from posting is only printed, so doWork still reports success.
                notificationManager.notify(1378, builder.build())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun createNotificationChannel(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "CHANNEL_ID_LOGGER2900",
                    "myNotLOGGER2900",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }

    }
}
