/*
 * Hooks an event source up to a message listener: constructing an instance registers an
 * EventRecorderListener that relays events through analytics.
 */
package analytics;

import connector.EventConnector;
import measurement.EventSource;

public final class EventRecorder {

    private EventRecorderListener listener;
    private EventSource eventSource;
    EventConnector.MessageListener analytics;

    public EventRecorder(EventSource eventSource, EventConnector.MessageListener analytics) {
        // Set before registration, since the relay reads this field on each event it receives.
        this.analytics = analytics;
        this.eventSource = eventSource;
        this.listener = new EventRecorderListener(this);
        eventSource.registerListener(this.listener);
    }

}
