/*
 * Declares only abstract operations that subclasses must supply: an int accessor, a factory that
 * takes a size and a generator, and operations on sinks and spliterators.
 */
package t9;

abstract class d0_2<P_OUT> {
    abstract int f();

    abstract b0_2.a_2<P_OUT>
    g(long exactSizeIfKnown,
      s9.j_2<P_OUT[]> generator);

    abstract <P_IN, S extends h0_2<P_OUT>> S h(S sink, r9.b0_2<P_IN> spliterator);

    abstract <P_IN> void d(h0_2<P_IN> sink, r9.b0_2<P_IN> spliterator);

    abstract <P_IN> h0_2<P_IN> i(h0_2<P_OUT> sink);

    abstract <P_IN> long e(r9.b0_2<P_IN> sourceSpliterator);
}
