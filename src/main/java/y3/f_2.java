/*
 * Extends b_2 with a second DashPathEffect accessor, L, two boolean flags and one float.
 */
package y3;

import android.graphics.DashPathEffect;

public interface f_2<T extends v3.e_2> extends b_2<T> {

    DashPathEffect L();

    boolean e0();

    boolean f0();

    float r();
}
