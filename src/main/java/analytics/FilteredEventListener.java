/*
 * Relays events whose name is in the forwarder's allowedEvents set as message code 2, carrying
 * only the external form of the name.
 */
package analytics;

import android.os.Bundle;

import connector.EventConnector;
import measurement.EventSource;

final class FilteredEventListener implements EventSource.EventListener {

    private final FilteredEventForwarder forwarder;

    public FilteredEventListener(FilteredEventForwarder forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle eventParams, long timestampInMillis) {
        if (!forwarder.allowedEvents.contains(name)) {
            return;
        }

        // The new Bundle holds just the mapped name under "events"; origin, params and timestamp
        // are not sent.
        Bundle params = new Bundle();

        params.putString("events", EventNames.toExternalName(name));

        EventConnector.MessageListener firebase = forwarder.analytics;
        firebase.onMessage(2, params);
    }

}
