/*
 * Extends b_2 over v3.e_2 with an int, a boolean and a String array accessor.
 */
package y3;

public interface a_2 extends b_2<v3.e_2> {

    int P();

    boolean V();

    String[] X();
}
