/*
 * Fixes f_2 to v3.e_2 entries and adds two int accessors, Y and g0.
 */
package y3;

public interface c_2 extends f_2<v3.e_2> {

    int Y();

    int g0();
}
