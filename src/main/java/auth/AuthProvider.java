/*
 * getInterceptor always returns null here, so callers must treat null as no interceptor to add.
 */
package auth;

import okhttp3.Interceptor;

/**
 * A network interceptor for inspecting the app's traffic, added to every client when present.
 * This build has none.
 */
public final class AuthProvider {

    private AuthProvider() {
    }

    public static Interceptor getInterceptor() {
        return null;
    }
}
