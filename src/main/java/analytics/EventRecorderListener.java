/*
 * Forwards source events, wrapped in a new Bundle, to the recorder's message listener as message
 * code 3.
 */
package analytics;

import android.os.Bundle;

import connector.EventConnector;
import measurement.EventSource;

final class EventRecorderListener implements EventSource.EventListener {

    private final EventRecorder recorder;

    public EventRecorderListener(EventRecorder forwarder) {
        this.recorder = forwarder;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        // A null origin, the origin "crash" and any name EventNames.isTrackable rejects are
        // dropped; the null check comes first so equals never runs on a null origin.
        if (origin != null && !origin.equals("crash") && EventNames.isTrackable(name)) {
            Bundle analyticName = new Bundle();
            analyticName.putString("name", name);
            analyticName.putLong("timestampInMillis", timestampInMillis);
            // The caller's params are nested whole under "params", not merged into the wrapper.
            analyticName.putBundle("params", params);

            EventConnector.MessageListener firebaseAnalytics = recorder.analytics;
            firebaseAnalytics.onMessage(3, analyticName);
        }
    }

}
