/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications that open
 * MainActivity when tapped. A message with no data payload takes its text from the notification
 * title and body. Any other message takes it from the "title" and "body" data entries. Both
 * overloads build the same channel and notification and differ only in where the text comes from;
 * new registration tokens are only logged.
 */
package quaritra.hub.Notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

import quaritra.hub.Classes.MainActivity;
import quaritra.hub.R;

public class MyFirebaseInstanceService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The choice depends only on whether the data map is empty: an empty map selects the
        // notification payload, and any entry at all selects the map overload.
        if (remoteMessage.getData().isEmpty()){
            showNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());
        }else{
            showNotification(remoteMessage.getData());
        }

    }

    private void showNotification(Map<String, String> data) {
        // Reads the "title" and "body" keys; calling toString on the String values returns the
        // same text.
        String title = data.get("title").toString();
        String content = data.get("body").toString();

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, MainActivity.class);

        // Request code 1 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, updated in place on each call rather than duplicated.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,1,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        // Channels exist only from API 26 (Android O). Creating a channel whose id already exists
        // does not add a second one, so repeating this on every message leaves a single
        // "quaritra.hub" channel.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){

            NotificationChannel nc = new NotificationChannel("quaritra.hub","Notification",NotificationManager.IMPORTANCE_DEFAULT);
            nc.setDescription("Sports Tips");
            nc.enableLights(true);
            nc.setLightColor(Color.BLUE);
            // Timings in milliseconds: start after 0, vibrate 1000, pause 500, vibrate 1000.
            nc.setVibrationPattern(new long[]{0, 1000, 500, 1000});

            nm.createNotificationChannel(nc);

        }
        // The builder's channel id must equal the id created above; below API 26 the builder
        // ignores it.
        NotificationCompat.Builder no = new NotificationCompat.Builder(this,"quaritra.hub");

        no.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(content)
                .setContentInfo("Info")
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        Random random = new Random();
        // A random id keeps each notification separate instead of replacing the last one; only two
        // equal draws from the full int range would overwrite.
        int id =random.nextInt();
        nm.notify(id,no.build());

    }

    /**
     * Same steps as the map overload, but the title and body come straight from the notification
     * payload.
     */
    private void showNotification(String title, String body) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, MainActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(this,1,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){

            NotificationChannel nc = new NotificationChannel("quaritra.hub","Notification",NotificationManager.IMPORTANCE_DEFAULT);
            nc.setDescription("Sports Tips");
            nc.enableLights(true);
            nc.setLightColor(Color.BLUE);
            nc.setVibrationPattern(new long[]{0, 1000, 500, 1000});

            nm.createNotificationChannel(nc);

        }
        NotificationCompat.Builder no = new NotificationCompat.Builder(this,"quaritra.hub");

        no.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentInfo("Info");

        Random random = new Random();
        int id =random.nextInt();
        nm.notify(id,no.build());

    }

    /**
     * The token is only written to the debug log under tag TOKENFIREBASE; nothing in this method
     * sends it elsewhere.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d("TOKENFIREBASE",s);
    }
}
