package y3;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import java.util.List;

import u3.i_2;

/**
 * T is the entry type that z returns and p accepts for every implementer.
 */
public interface d_2<T extends v3.e_2> {

    float C();

    int D(int index);

    Typeface H();

    void I(w3.c_2 formatter);

    boolean J();

    int K(int index);

    List<Integer> O();

    float T();

    boolean W();

    i_2.a_2 a0();

    int b0();

    b4.c_2 c0();

    boolean d0();

    float h();

    float i();

    boolean isVisible();

    DashPathEffect l();

    boolean n();

    u3.e_2.c_2 o();

    int p(T entry);

    String q();

    float s();

    float v();

    w3.c_2 w();

    float y();

    T z(int index);
}
