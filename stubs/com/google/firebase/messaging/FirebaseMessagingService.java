// Stand-in for Firebase Cloud Messaging's service: the push server and Google Play services can't be had
// here, so whoever delivers a message calls onMessageReceived with a RemoteMessage it builds.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null here, whereas Firebase's service returns its own binder.
        return null;
    }
}
