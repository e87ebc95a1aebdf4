package com.evmemex.traincol.firebaseNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evmemex.traincol.R;

import java.util.Random;

/**
 * Posts system notifications on the "default" channel, the one NotificationListener uses.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "default";

    /**
     * A random positive id, so a new notification is added beside the earlier ones.
     */
    public static int getRandomNotificationID() {
        return new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
    }

    /**
     * Shows title and message; a tap starts intent, which carries the push's notification_type.
     * Its only caller passes no bigPicture. pendingIntentFlags go to the PendingIntent
     * (made immutable, as Android 12 and later require).
     */
    public static void sendNotification(Context context, int notificationId, String message, String title, String type,
                                        Bitmap bigPicture, Intent intent, int pendingIntentFlags) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        intent.putExtra("notification_type", type);
        int flags = pendingIntentFlags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);
        notificationManager.notify(notificationId, builder.build());
    }
}
