package notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

import app.navigation.DeepLinkHandler;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.MainActivity;
import logging.Logger;

/**
 * Shows a received push message as a notification. Its tap opens MainActivity with the message's
 * data as extras, so the deep link ("deeplink", "anchor") reaches onNewIntent when the app runs and
 * onOuterRootReady when it starts. With no session MainActivity sends it through the login first.
 */
public class PushNotifications {

    private static final String TAG = "PushNotifications";
    private static final String CHANNEL_ID = "messages";

    public static void logRemoteMessage(RemoteMessage remoteMessage) {
        Logger.info(TAG, "From: " + remoteMessage.getFrom() + " - Id: " + remoteMessage.getMessageId()
                + " - Data: " + remoteMessage.getData());
    }

    public static void handleRemoteMessage(Context context, RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification == null) {
            return;
        }

        Intent intent = MainActivity.createLaunchIntent(context)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        DeepLinkHandler.getInstance().putAllExtras(intent, remoteMessage.getData());

        int id = (int) System.currentTimeMillis();
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.push_channel_name))
                .build());
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_envelope)
                .setContentTitle(notification.getTitle() != null ? notification.getTitle() : context.getString(R.string.app_name))
                .setContentText(notification.getBody())
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }
}
