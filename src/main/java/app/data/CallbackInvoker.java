/*
 * Wraps a call to onDataLoaded as a Kotlin one-argument function. setOevrigData applies the shared
 * INSTANCE to each pending callback, and invoke casts its argument and returns Unit.
 */
package app.data;

import callbacks.FragmentCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CallbackInvoker extends Lambda implements Function1 {
    public static final CallbackInvoker INSTANCE = new CallbackInvoker();

    CallbackInvoker() {
        super(1);
    }

    public final void invokeCallback(FragmentCallback callback) {
        callback.onDataLoaded();
    }

    @Override
    public Object invoke(Object value) {
        invokeCallback((FragmentCallback) value);
        return Unit.INSTANCE;
    }
}
