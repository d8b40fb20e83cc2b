/*
 * Singleton int-to-Object function that returns z_2.b_2.generatedBuffer called with the requested
 * size.
 */
package t9;

final class a0_2 implements s9.j_2 {
    private static final a0_2 a = new a0_2();

    private a0_2() {
    }

    public static s9.j_2 a() {
        return a;
    }

    @Override
    public Object apply(int size) {
        return z_2.b_2.generatedBuffer(size);
    }
}
