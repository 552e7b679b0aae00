/*
 * Handles Firebase Cloud Messaging callbacks: a new registration token is saved to the app
 * database, and an incoming message with a notification payload becomes a high-priority system
 * notification. Tapping it opens MainActivity, carrying the message type and body as extras, when
 * the database reports a logged-in user, and LoginActivity otherwise. The app field is set at the
 * start of each callback, so showNotification depends on onMessageReceived having assigned it
 * first.
 */
package com.torrera.drahimsa;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private String logTag = "MyFirebaseMsgService";
    App app;
    Context context;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        app = (App) getApplication();
        context = getApplicationContext();

        // Data-only messages have no notification part and fall through without showing anything.
        // The data map is only used as extras.
        if (remoteMessage.getNotification() != null) {
            String logMessage = "Message Notification Body: " + remoteMessage.getNotification().getBody();
            Map<String, String> extras = remoteMessage.getData();
            showNotification(remoteMessage.getNotification().getBody(), context.getString(R.string.app_name), extras);
        }
    }

    @Override
    public void onNewToken(String s) {
        app = (App) getApplication();
        // Null or empty tokens are skipped, so a stored token is never overwritten with blank
        // text.
        if (!TextUtils.isEmpty(s)) {
            app.getDatabase().setToken(s);
        }
    }


    private void showNotification(String msg, String title, Map<String, String> extras) {
        Intent intent;
        if (app.getDatabase().isLoggedIn())
        {
            intent = new Intent(this, MainActivity.class);
            // Extras are attached only on the logged-in path. A data map without a "type" key puts
            // a null "type" extra.
            if (extras != null) {
                intent.putExtra("type", extras.get("type"));
                intent.putExtra("msg", msg);
            }
        }
        else {
            intent = new Intent(this, LoginActivity.class);
        }

        // If the target activity is already in the task, the activities above it are finished and
        // that instance receives the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // nextInt(8999) yields 0..8998, so ids fall in 1000..9998. A new notification usually
        // sits beside older ones rather than replacing them, though two can still draw the
        // same id. The id is the request code too, so each tap keeps its own extras.
        int rand = 1000 + new Random().nextInt(8999);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, rand /* Request code */,
                intent, PendingIntent.FLAG_ONE_SHOT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // Posts on the "id_drahimsa" channel. On Android 8 and later the notification appears only
        // if a channel with that id exists.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "id_drahimsa");

        // The large icon is set only above API 21. Older devices show just the small icon.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setLargeIcon(icon);
        }
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentText(msg);
        mBuilder.setAutoCancel(true);

        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        mBuilder.setVibrate(new long[]{1000, 1000});
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        mBuilder.setContentTitle(getResources().getString(R.string.app_name));
        mBuilder.setContentIntent(pendingIntent);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(msg);
        mBuilder.setStyle(bigTextStyle);

        mBuilder.build().flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The same random value serves as the notification id, so a later notify that draws an
            // equal id replaces this notification.
            notificationManager.notify(rand, mBuilder.build());
        }
    }

}
