/*
 * A started, unbound service that runs in the foreground with an ongoing low-importance
 * notification. start and stop are its entry points. START_NOT_STICKY means the system does not
 * recreate it after killing it.
 */
package com.drabetor.jieyu.rtc

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

/**
 * Keeps the app in the foreground while a character's voice room is open.
 */
class RtcForegroundService : Service() {

    companion object {
        private const val channelId = "rtc"
        private const val notificationId = 1001

        fun start(application: Application) {
            val intent = Intent(application, RtcForegroundService::class.java)
            // From Android O, startForegroundService allows a start from the background, but the
            // service must then call startForeground promptly, which onStartCommand does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                application.startForegroundService(intent)
            } else {
                application.startService(intent)
            }
        }

        fun stop(application: Application) {
            application.stopService(Intent(application, RtcForegroundService::class.java))
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not make a second one, so repeating this
            // on each start command is harmless.
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(channelId, "语音", NotificationManager.IMPORTANCE_LOW)
            )
            Notification.Builder(this, channelId)
        } else {
            Notification.Builder(this)
        }
        // The notification id is the same every time, so repeated starts update one notification
        // instead of adding more.
        startForeground(
            notificationId,
            builder.setSmallIcon(android.R.drawable.ic_btn_speak_now).setContentTitle("语音通话中").build()
        )
        return START_NOT_STICKY
    }
}
