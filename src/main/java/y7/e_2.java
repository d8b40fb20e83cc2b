/*
 * Returns the string form of v9.d_2.j, or null when that class cannot be loaded at run time.
 */
package y7;

public final class e_2 {
    public static String a() {
        try {
            return v9.d_2.j.toString();
        } catch (NoClassDefFoundError ex) {
            return null;
        }
    }
}
