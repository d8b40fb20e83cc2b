/*
 * Receives Firebase Cloud Messaging token refreshes, and after the base class handling it only
 * logs the new token without sending it anywhere.
 */
package dk.solvinix.app.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;

import logging.Logger;

public class NotificationInstanceIdService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger.info("NEW_TOKEN", token);
    }
}
