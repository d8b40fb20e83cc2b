package dk.solvinix.app.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.navigation.DeepLinkHandler;
import app.navigation.DeepLinkTarget;
import app.navigation.PensionAnchor;
import app.navigation.Section;

@RunWith(RobolectricTestRunner.class)
public class NotificationMessagingServiceTest {

    @Test
    public void pushWithDeepLinkPostsNotificationThatOpensTheLink() {
        // the extras of FCM's delivery intent for a message with a notification and data
        Bundle delivered = new Bundle();
        delivered.putString("from", "1029384756");
        delivered.putString("google.message_id", "0:1734300000000000%abc");
        delivered.putString("gcm.n.e", "1");
        delivered.putString("gcm.n.title", "Frit valg");
        delivered.putString("gcm.n.body", "Du kan nu vælge din investeringsprofil");
        delivered.putString("deeplink", "Pension");
        delivered.putString("anchor", "Fritvalg");
        NotificationMessagingService service = Robolectric.setupService(NotificationMessagingService.class);

        service.onMessageReceived(new RemoteMessage(delivered));

        List<Notification> posted = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Frit valg", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals("dk.solvinix.app.ui.MainActivity", tap.getComponent().getClassName());
        DeepLinkTarget target = DeepLinkHandler.getInstance().resolve(tap);
        assertEquals(Section.PENSION, target.getSection());
        assertEquals(PensionAnchor.PENSION_FREE_CHOICE, target.getPensionAnchor());
    }
}
