/*
 * Specializes d_2 to v3.h_2 entries and adds int, float and boolean accessors plus two v3.g_2.a_2
 * accessors.
 */
package y3;

public interface g_2 extends d_2<v3.h_2> {

    int B();

    float E();

    float F();

    v3.g_2.a_2 G();

    v3.g_2.a_2 M();

    boolean N();

    float Q();

    boolean R();

    float S();

    float U();

    float d();

    boolean x();
}
