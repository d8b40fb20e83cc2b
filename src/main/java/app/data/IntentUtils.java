/*
 * Launches the dialer or a URL viewer from a Context. It returns true on success and false after
 * logging any exception, such as when no activity handles the intent.
 */
package app.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import logging.Logger;
import tracking.Tracker;

public class IntentUtils {

    public static boolean startDialIntent(Context context, String number) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // Spaces are stripped, so "12 34 56" becomes tel:123456; ACTION_DIAL only opens the
            // dialer without placing a call.
            String phoneNumber = number.replace(" ", "");
            intent.setData(Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.error("Intents", "startDialIntent failed", e);
            return false;
        }
    }

    public static boolean startWebIntent(Context context, String url, int eventId) {
        try {
            Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(linkIntent);
            // The event is tracked only after startActivity returns without throwing.
            Tracker.getInstance().trackEvent(eventId);
            return true;
        } catch (Exception e) {
            Logger.error("Intents", "startWebIntent failed", e);
            return false;
        }
    }
}
