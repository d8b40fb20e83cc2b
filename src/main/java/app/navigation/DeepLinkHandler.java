/*
 * Carries a deep link and optional anchor from a Bundle or string map into Intent extras under the
 * keys deeplink and anchor, then turns those extras back into a DeepLinkTarget. resolve matches
 * the deeplink extra against Section labels and, for sections that have anchors, the anchor extra
 * against that section's anchor enum, both ignoring case. After clearDeepLinkExtras removes both
 * keys, resolve returns null for that Intent.
 */
package app.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

import logging.Logger;


public class DeepLinkHandler {

    private static final String TAG = "DeepLinkHandler";
    private static final String PARAMETER_DEEP_LINK = "deeplink";
    private static final String PARAMETER_ANCHOR = "anchor";
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static DeepLinkHandler instance;

    private DeepLinkHandler() {
    }

    public static DeepLinkHandler getInstance() {
        if (instance == null) {
            instance = new DeepLinkHandler();
        }
        return instance;
    }

    /**
     * Copies the anchor only after a non-empty deeplink was copied, so a bundle holding only an
     * anchor leaves the intent unchanged. The same intent is returned for chaining.
     */
    public Intent copyFromBundle(Intent intent, Bundle bundle) {
        if (bundle == null) {
            return intent;
        }

        String deepLink = bundle.getString(PARAMETER_DEEP_LINK);
        if (TextUtils.isEmpty(deepLink)) {
            return intent;
        }

        intent.putExtra(PARAMETER_DEEP_LINK, deepLink);

        String anchor = bundle.getString(PARAMETER_ANCHOR);
        if (TextUtils.isEmpty(anchor)) {
            return intent;
        }

        intent.putExtra(PARAMETER_ANCHOR, anchor);

        return intent;
    }

    /**
     * Copies every entry as a string extra, replacing any extra with the same key, and logs each
     * key and value; a null map leaves the intent as it is.
     */
    public Intent putAllExtras(Intent intent, Map<String, String> extras) {
        if (extras == null) {
            return intent;
        }

        for (Map.Entry<String, String> extra : extras.entrySet()) {
            Logger.log(TAG, "Key: " + extra.getKey() + " - Value: " + extra.getValue());

            intent.putExtra(extra.getKey(), extra.getValue());
        }

        return intent;
    }

    public void clearDeepLinkExtras(Intent intent) {
        if (intent == null) {
            return;
        }

        intent.removeExtra(PARAMETER_DEEP_LINK);
        intent.removeExtra(PARAMETER_ANCHOR);
    }

    /**
     * Keys are matched ignoring case, so a map keyed DeepLink counts here; the value is not
     * checked, so an empty value also counts.
     */
    public boolean containsDeepLink(Map<String, String> extras) {
        if (extras == null) {
            return false;
        }

        return extras.entrySet().stream()
            .filter(DeepLinkHandler::isDeepLinkEntry)
            .findFirst()
            .isPresent();
    }

    private static boolean isDeepLinkEntry(Map.Entry<String, String> entry) {
        return DeepLinkHandler.PARAMETER_DEEP_LINK.equalsIgnoreCase(entry.getKey());
    }

    /**
     * Returns null for a null intent, a missing or empty deeplink, or a label that matches no
     * Section. Example: deeplink pension with anchor fritvalg gives PENSION with
     * PENSION_FREE_CHOICE.
     */
    public DeepLinkTarget resolve(Intent intent) {
        if (intent == null) {
            return null;
        }

        String deepLink = intent.getStringExtra(PARAMETER_DEEP_LINK);
        if (TextUtils.isEmpty(deepLink)) {
            return null;
        }

        Section section = Section.findByLabel(deepLink);
        if (section == null) {
            Logger.log(TAG, "Unknown deepLink'" + deepLink + "'");
            return null;
        }

        DeepLinkTarget deepLinkTarget = new DeepLinkTarget(section);
        String anchor = intent.getStringExtra(PARAMETER_ANCHOR);
        if (!TextUtils.isEmpty(anchor)) {
            // MORE has no case, so an anchor sent with it stays unset and is logged below.
            switch (section) {
                case HOME:
                    deepLinkTarget.setHomeAnchor(HomeAnchor.findByLabel(anchor));
                    break;
                case PENSION:
                    deepLinkTarget.setPensionAnchor(PensionAnchor.findByLabel(anchor));
                    break;
                case INSURANCE:
                    deepLinkTarget.setInsuranceAnchor(InsuranceAnchor.findByLabel(anchor));
                    break;
                case PAYMENTS:
                    deepLinkTarget.setPaymentsAnchor(PaymentsAnchor.findByLabel(anchor));
                    break;
                case MESSAGES:
                    deepLinkTarget.setMessagesAnchor(MessagesAnchor.findByLabel(anchor));
                    break;
            }
        }

        if (!TextUtils.isEmpty(anchor) && !deepLinkTarget.hasAnchor()) {
            Logger.log(TAG, "Unknown anchor! deeplink: " + deepLink + " - anchor: " + anchor);
        }

        return deepLinkTarget;
    }
}
