/*
 * Handles each incoming Firebase push message. It logs the arrival, and it dumps the full message
 * remotely only when the remote-logging build flag is on. It then always passes the message, with
 * this service as context, to PushNotifications.
 */
package dk.solvinix.app.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import logging.Logger;

import app.styleables.BuildFlags;

import notification.PushNotifications;

public class NotificationMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.info("NotificationMessagingService", "onMessageReceived");
        if (BuildFlags.isRemoteLogging()) {
            PushNotifications.logRemoteMessage(remoteMessage);
        }

        PushNotifications.handleRemoteMessage(this, remoteMessage);
    }
}
