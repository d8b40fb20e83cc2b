/*
 * Registers a relay listener on an event source that passes on to a message listener only those
 * events whose names are held in allowedEvents.
 */
package analytics;

import java.util.HashSet;
import java.util.Set;

import connector.EventConnector;
import measurement.EventSource;

public final class FilteredEventForwarder {

    private FilteredEventListener listener;
    private EventSource eventSource;
    EventConnector.MessageListener analytics;
    Set<String> allowedEvents;

    public FilteredEventForwarder(EventSource eventSource, EventConnector.MessageListener analytics) {
        this.analytics = analytics;
        this.eventSource = eventSource;
        this.listener = new FilteredEventListener(this);
        this.eventSource.registerListener(this.listener);

        // The relay drops any event whose name is absent from this set; it starts empty.
        this.allowedEvents = new HashSet<>();
    }

}
