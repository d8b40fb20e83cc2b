/*
 * Singleton int-to-Object function that returns b_2.generatedBuffer called with the requested
 * size.
 */
package t9;

final class a_2 implements s9.j_2 {
    private static final a_2 a = new a_2();

    private a_2() {
    }

    @Override
    public Object apply(int size) {
        return b_2.generatedBuffer(size);
    }

    public static s9.j_2 a() {
        return a;
    }
}
