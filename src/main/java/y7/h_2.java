/*
 * Creates p6.d_2 entries for f_2 from a library name. b fixes the second value at once. c defers
 * it until the container supplies a Context, which extractor then turns into the string.
 */
package y7;

import android.content.Context;

import p6.q_2;

public class h_2 {
    public interface a_2<T> {
        String a(T t);
    }

    public static p6.d_2<?> b(String libraryName, String value) {
        return p6.d_2.i(f_2.a(libraryName, value), f_2.class);
    }

    /**
     * The value is not known until the container resolves a Context, and extractor is called with
     * that Context only then.
     */
    public static p6.d_2<?> c(String libraryName, a_2<Context> extractor) {
        return p6.d_2.j(f_2.class)
                .b(q_2.i(Context.class))
                .f(container -> d(libraryName, extractor, container))
                .d();
    }

    private static f_2 d(
            final String libraryName, final a_2 extractor, final p6.e_2 container) {
        return f_2.a(
                libraryName,
                extractor.a(container.a(Context.class)));
    }
}
