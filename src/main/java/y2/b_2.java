/*
 * Holds the array returned by k_2.d for the given data and serves it through c_2. It reports the
 * array's length from b and byte[].class from d, and c does nothing.
 */
package y2;

import k3.k_2;

import r2.c_2;

public class b_2 implements c_2<byte[]> {
    private final byte[] e;

    public b_2(byte[] data) {
        this.e = k_2.d(data);
    }

    @Override
    public byte[] get() {
        return e;
    }

    @Override
    public int b() {
        return e.length;
    }

    @Override
    public void c() {

    }

    @Override
    public Class<byte[]> d() {
        return byte[].class;
    }
}
