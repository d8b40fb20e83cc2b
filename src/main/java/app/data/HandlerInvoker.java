package app.data;

import callbacks.ForecastListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Calls onForecastLoaded. setPensionData clears its listener list after this runs, so each
 * listener fires once.
 */
final class HandlerInvoker extends Lambda implements Function1 {
    public static final HandlerInvoker INSTANCE = new HandlerInvoker();

    HandlerInvoker() {
        super(1);
    }

    public final void invokeListener(ForecastListener listener) {
        listener.onForecastLoaded();
    }

    @Override
    public Object invoke(Object value) {
        invokeListener((ForecastListener) value);
        return Unit.INSTANCE;
    }
}
