/*
 * Feeds the messaging service one data-only message and one notification message, then a new
 * token. Both messages must produce a notification with their title and text, channel
 * quaritra.hub, the logo icon and a tap intent that opens MainActivity. The token must appear in
 * the log under TOKENFIREBASE. The messages and token are handed to the service by direct calls,
 * so the notifications are read straight from the notification manager's shadow.
 */
package quaritra.hub;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quaritra.hub.Classes.MainActivity;
import quaritra.hub.Notifications.MyFirebaseInstanceService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    @Test
    public void dataAndNotificationMessagesPostNotificationsThatOpenHome() {
        // create() runs only onCreate, which is all the direct message calls below need.
        MyFirebaseInstanceService service = Robolectric.buildService(MyFirebaseInstanceService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("title", "New tips are up");
        data.put("body", "Btts and Overs posted");
        // Title and body come only from the data map here, because the notification part is null.
        service.onMessageReceived(new RemoteMessage(data, null));
        service.onMessageReceived(new RemoteMessage(Collections.<String, String>emptyMap(),
                new RemoteMessage.Notification("Jackpot", "Mega jackpot tips posted")));
        service.onNewToken("token-1");

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The posts are copied and sorted by title because their posting order is not asserted;
        // "Jackpot" sorts before "New tips are up", matching the texts table.
        List<Notification> posted = new ArrayList<>(shadowOf(manager).getAllNotifications());
        assertEquals(2, posted.size());
        posted.sort(Comparator.comparing(notification -> notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString()));
        String[][] texts = {{"Jackpot", "Mega jackpot tips posted"}, {"New tips are up", "Btts and Overs posted"}};
        for (int i = 0; i < 2; i++) {
            Notification notification = posted.get(i);
            assertEquals(texts[i][0], notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(texts[i][1], notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals("quaritra.hub", notification.getChannelId());
            assertEquals(R.drawable.logo, notification.getSmallIcon().getResId());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        // Only the first line logged under this tag is checked, so it must be the token itself.
        assertEquals("token-1", ShadowLog.getLogsForTag("TOKENFIREBASE").get(0).msg);
    }
}
