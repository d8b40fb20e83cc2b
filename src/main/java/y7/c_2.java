/*
 * Implements i_2 by joining name/value pairs from a set of f_2 into one space-separated string,
 * built once in the constructor. On each call, a appends the pairs that d_2 currently reports from
 * b.b(). c returns the p6.d_2 that needs a set of f_2 from the container and constructs the
 * instance through d.
 */
package y7;

import java.util.Iterator;
import java.util.Set;

import p6.q_2;

public class c_2 implements i_2 {
    private final String a;
    private final d_2 b;

    c_2(Set<f_2> versionSet, d_2 info) {
        // Computed once, so f_2 entries added to the set later are not reflected.
        this.a = e(versionSet);
        this.b = info;
    }

    public static p6.d_2<i_2> c() {
        return p6.d_2.c(i_2.class)
                .b(q_2.k(f_2.class))
                .f(container -> d(container))
                .d();
    }

    private static i_2 d(p6.e_2 container) {
        return new c_2(
                container.d(f_2.class),
                d_2.a()
        );
    }

    /**
     * Writes each entry as b()/c() and puts a space only between entries. For example, two entries
     * x,1 and y,2 give "x/1 y/2", and an empty set gives "". Order follows the set's iterator.
     */
    private static String e(Set<f_2> versionSet) {
        StringBuilder builder = new StringBuilder();
        for (Iterator<f_2> iterator = versionSet.iterator();
             iterator.hasNext(); ) {
            f_2 libraryVersion = iterator.next();
            builder.append(libraryVersion.b())
                    .append('/')
                    .append(libraryVersion.c());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String a() {
        // With nothing extra the cached string is returned as is. Otherwise the second set is
        // formatted again on each call.
        if (b.b().isEmpty()) {
            return a;
        }

        return a + " " + e(b.b());
    }
}
