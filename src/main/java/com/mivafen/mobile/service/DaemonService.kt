/*
 * Keeps the app running as a foreground service that shows a silent notification about the current
 * room. onCreate builds the notification, and onStartCommand promotes the service to the
 * foreground with it. onTaskRemoved releases the shared socket factory and room data, then drops
 * the notification. The notification field is the state passed between these steps.
 */
package com.mivafen.mobile.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.mivafen.mobile.R
import com.mivafen.mobile.reciever.NotificationClickReceiver
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.ReUsedSocketFactory

class DaemonService : Service() {
    companion object {
        const val NOTIFICATION_PRIORITY = 8

        private val VIBRATION_PATTERN = longArrayOf(0)
    }

    /**
     * Stays null only until buildNotification first runs; onStartCommand checks it before use.
     */
    private var notification: Notification? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        buildNotification()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        if (notification == null) {
            buildNotification()
        }
        // The fixed id 100 means repeated start commands update one notification instead of adding
        // more.
        startForeground(100, notification)
        // START_STICKY asks the system to recreate the service after it is killed; the intent then
        // arrives null.
        return Service.START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Runs when the app is swiped away from recents. The socket and room state are released
        // first, then stopForeground(true) also removes the notification.
        ReUsedSocketFactory.destroy()
        AvRoomDataManager.get().release()
        stopForeground(true)
    }

    @SuppressLint("UnspecifiedImmutableFlag", "LaunchActivityFromNotification")
    private fun buildNotification() {
        // Falls back to the app name when no room is current or the room title is null.
        var roomTitle = AvRoomDataManager.get().currentRoomInfo?.title ?:getString(R.string.app_name)

        // The builder uses packageName as its channel id, the same id the channel below is created
        // with.
        val builder = NotificationCompat.Builder(this, packageName)
        val manager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        // Channels exist only from Android O. On older versions, the builder's priority, vibration
        // and sound settings take their place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            val channel = NotificationChannel(
                packageName,
                resources.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )

            channel.canShowBadge()
            channel.enableLights(false) //这里不让它亮，none就行
            channel.enableVibration(false) //不允许震动
            channel.vibrationPattern = VIBRATION_PATTERN //震动的模式
            //设置音频为空
            channel.setSound(null, null)
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            manager.createNotificationChannel(channel)
        }
        builder.setPriority(NOTIFICATION_PRIORITY)
        builder.setVibrate(VIBRATION_PATTERN)
        builder.setSound(null)
        builder.setSmallIcon(R.drawable.app_notify_icon)
        builder.setContentTitle(roomTitle)
        builder.setContentText(getString(R.string.click_back_room))
        builder.setAutoCancel(true)
        val intent = Intent(this, NotificationClickReceiver::class.java)
        builder.setContentIntent(
            PendingIntent.getBroadcast(
                applicationContext,
                System.currentTimeMillis().toInt(),
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        notification = builder.build()
    }
}
