/*
 * Receives Firebase Cloud Messaging callbacks and turns each incoming message into a
 * NotificationModel posted as a system notification that opens HomeActivity when tapped.
 * onMessageReceived fills the model from the data map or the notification payload, then
 * showSmallNotification registers the "default" channel where needed and posts it. onNewToken
 * stores each non-empty refreshed token and then posts an empty NotificationModel on the default
 * EventBus.
 */
package com.evmemex.traincol.firebaseNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evmemex.traincol.AppController;
import com.evmemex.traincol.R;
import com.evmemex.traincol.activity.HomeActivity;
import com.evmemex.traincol.activity.SplashActivity;
import com.evmemex.traincol.model.NotificationModel;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class NotificationListener extends FirebaseMessagingService {

    /**
     * Data-only messages carry title, body and notification_type in the data map; when a
     * notification payload is present only its title and body are copied, so the type stays unset.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("Notification", "Incoming message..");

        remoteMessage.getFrom();
        NotificationModel notification = new NotificationModel();
        if (remoteMessage.getNotification() == null) {
            notification.setTitle(remoteMessage.getData().get("title"));
            notification.setBody(remoteMessage.getData().get("body"));
            notification.setType(remoteMessage.getData().get("notification_type"));
            Log.e("Data Block", remoteMessage.getData().toString());
        } else {
            notification.setBody(remoteMessage.getNotification().getBody());
            notification.setTitle(remoteMessage.getNotification().getTitle());
            Log.e("Notification Block", remoteMessage.getNotification().toString());
        }

        showSmallNotification(notification);
    }

    /**
     * Returns 100 to 900099, since nextInt(900000) yields 0 to 899999. Each call draws anew, so
     * one message's notification id and request code usually differ.
     */
    private static int getRequestCode() {
        Random rnd = new Random();
        return 100 + rnd.nextInt(900000);
    }

    /**
     * Showing notification with text
     */

    private void showSmallNotification( NotificationModel notificationModel) {

        NotificationManager notificationManager = (NotificationManager) AppController.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // On Android 8.0 and later a notification needs an existing channel, so the one whose id
        // matches the builder's "default" is registered first; registering the same id again does
        // not reset the importance the user chose.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "default";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "YOUR_CHANNEL_NAME", NotificationManager.IMPORTANCE_DEFAULT);
            AudioAttributes audioAttributes = new AudioAttributes.Builder().
                    setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            notificationChannel.setDescription("YOUR_NOTIFICATION_CHANNEL_DISCRIPTION");
            int importance = notificationManager.areNotificationsEnabled() ? notificationChannel.getImportance() : NotificationManager.IMPORTANCE_DEFAULT;
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(AppController.getInstance().getApplicationContext(), "default")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(AppController.getInstance().getApplicationContext().getResources(), R.mipmap.ic_launcher))
                .setContentTitle(notificationModel.getTitle())
                .setContentText(notificationModel.getBody())
                .setAutoCancel(true)
                .setSound(alarmSound);

        Intent mainIntent = new Intent(AppController.getInstance().getApplicationContext(), HomeActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.putExtra("",notificationModel);
            // With flags 0 an equal existing PendingIntent is returned with its old extras, so the
            // random request code keeps each notification's intent and model apart.
            PendingIntent activity = PendingIntent.getActivity(AppController.getInstance().getApplicationContext(), getRequestCode(), mainIntent, 0);
            notificationBuilder.setContentIntent(activity);

        // A fresh random id makes each message a new notification rather than replacing the
        // previous one.
        notificationManager.notify(getRequestCode(), notificationBuilder.build());
    }

    /**
     * Method to create notification for a given message
     */
    private void sendNotification(String msg,String title, String type) {
        // Delegates building to NotificationUtils and opens SplashActivity; FLAG_ONE_SHOT lets the
        // tap fire once, and FLAG_ACTIVITY_NEW_TASK allows starting an activity from a service.
        int random_code = NotificationUtils.getRandomNotificationID();

        Intent mainIntent = new Intent(this, SplashActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationUtils.sendNotification(this, random_code, msg,title,type, null, mainIntent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Empty tokens are ignored; a valid token is saved before the event is posted, so subscribers
     * see it already stored.
     */
    @Override
    public void onNewToken(String fcmToken) {
        super.onNewToken(fcmToken);
        if (!TextUtils.isEmpty(fcmToken)) {
            try {
                saveTokenProcess(fcmToken);
                EventBus.getDefault().post(new NotificationModel());
                DebugLog.d("NotificationListener: token: "+fcmToken);
            } catch (JSONException e) {

                DebugLog.d("NotificationListener: onComplete: "+e);
            }
        }
    }
    private void saveTokenProcess(String token) throws JSONException{
        SharedPrefsUtil.setFCMToken(token);
    }


    /**
     * Strips every non-word character and one leading underscore: "_my topic!" becomes "mytopic",
     * but "__abc" becomes "_abc" because ^ matches only at the start.
     */
    private static String makeTopic(String topicName) {
        return topicName.replaceAll("(\\W|^_)*", "");
    }

}
