/*
 * Wraps a call to onDataLoaded as a Kotlin one-argument function. setDelindberetningData applies
 * it to every entry in its listener list, and invoke casts its argument and returns Unit.
 */
package app.data;

import callbacks.FragmentCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ListenerInvoker extends Lambda implements Function1 {
    public static final ListenerInvoker INSTANCE = new ListenerInvoker();

    ListenerInvoker() {
        super(1);
    }

    public final void invokeListener(FragmentCallback listener) {
        listener.onDataLoaded();
    }

    @Override
    public Object invoke(Object value) {
        invokeListener((FragmentCallback) value);
        return Unit.INSTANCE;
    }
}
