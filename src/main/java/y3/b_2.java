/*
 * Adds the int accessor Z to d_2 for entries of type T bounded by v3.e_2.
 */
package y3;

public interface b_2<T extends v3.e_2> extends d_2<T> {

    int Z();

}
