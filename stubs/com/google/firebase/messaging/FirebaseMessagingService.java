// Stand-in for Firebase messaging's FirebaseMessagingService: an Android Service that turns a
// started intent with ACTION_MESSAGING_EVENT (the action the manifest's filter names) into a
// RemoteMessage and hands it to onMessageReceived on the main thread. The intent's extras are the
// push: EXTRA_FROM is the sender, EXTRA_TITLE and EXTRA_BODY the notification part, every other
// extra a data entry. Subclasses override onMessageReceived and onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_TITLE = "gcm.notification.title";
    public static final String EXTRA_BODY = "gcm.notification.body";

    /** Called for each push; the base class does nothing with it. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called with a new token for this installation; the base class does nothing with it. */
    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null && !key.equals(EXTRA_FROM) && !key.equals(EXTRA_TITLE) && !key.equals(EXTRA_BODY)) {
                    data.put(key, String.valueOf(value));
                }
            }
            onMessageReceived(new RemoteMessage(extras.getString(EXTRA_FROM), data,
                    extras.getString(EXTRA_TITLE), extras.getString(EXTRA_BODY)));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
