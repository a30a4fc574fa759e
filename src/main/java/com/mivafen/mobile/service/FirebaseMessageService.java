/*
 * Receives Firebase Cloud Messaging pushes and turns each one's data payload into a local
 * notification. onMessageReceived parses the JSON string stored under the "notify_extra" data key
 * and passes it to showNotification. The notification takes its title and body from that JSON.
 * Tapping it opens SplashActivity, with the whole JSON attached as the "MessageExtra" string
 * extra. New registration tokens are only logged.
 */
package com.mivafen.mobile.service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.mivafen.mobile.R;
import com.mivafen.mobile.ui.launch.activity.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelridor.xchat_framework.util.util.Json;

import org.jetbrains.annotations.NotNull;

public class FirebaseMessageService extends FirebaseMessagingService {

    /**
     * Returns the value under key, or "Gimme" when the key is absent. "Gimme" is also given to str
     * as its fallback for a key that is present.
     */
    private String getStringOrDefault(Json jsonObject, String key) {
        return jsonObject.has(key) ? jsonObject.str(key, "Gimme") : "Gimme";
    }

    private void showNotification(Json jsonObject) {
        @SuppressLint("UnspecifiedImmutableFlag") PendingIntent contentIntent;
        final Intent intent = new Intent(this, SplashActivity.class);
        // With CLEAR_TOP, if a SplashActivity is already in the task, the activities above it are
        // closed instead of a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("com.mivafen.mobile.PUSH");
        // The full push JSON travels as a string, so the receiving screen has to parse it again.
        intent.putExtra("MessageExtra", jsonObject.toString());
        // From Android 12 (API 31) every PendingIntent must declare mutability, so FLAG_IMMUTABLE
        // is used there; older versions keep FLAG_ONE_SHOT. FLAG_UPDATE_CURRENT refreshes the extras.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            //注意要使用FLAG_IMMUTABLE或FLAG_MUTABLE来代替之前的FLAG_ONE_SHOT
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        try {
            // This channel id must match the one created below, because on Android 8.0 and later a
            // notification posted to a channel that doesn't exist is not shown.
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notify_channel_fire")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getStringOrDefault(jsonObject, "title"))
                    .setContentText(getStringOrDefault(jsonObject, "body"))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(contentIntent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel with an id that already exists does not change its importance, so
            // repeating this for every push leaves the user's channel settings in place.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("notify_channel_fire", "Channel human readable title",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            if (builder != null) {
                // Every push uses id 0, so a new notification replaces the one still showing
                // instead of adding a second entry.
                notificationManager.notify(0, builder.build());
            }
        } catch (Exception e) {
            // Any failure while building or posting the notification is sent to Bugly's crash
            // report and not rethrown, so that push shows nothing.
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onMessageReceived(@NonNull @NotNull RemoteMessage remoteMessage) {
        Log.d("MyFirebase", "RemoteMessage = " + remoteMessage.getData() + " Notification " + remoteMessage.getNotification());
        if (remoteMessage.getData() != null) {
            showNotification(Json.parse(remoteMessage.getData().get("notify_extra")));
        }
    }

    @Override
    public void onNewToken(@NonNull @NotNull String s) {
        // The token is only logged; this method does not pass it on anywhere.
        super.onNewToken(s);
        Log.d("MyFirebase", "Token = " + s);
    }

}
