package t9;

/**
 * A node of elements that can be visited with an action or traversed through its spliterator.
 */
interface b0_2<T> {
    void a(s9.d_2<? super T> action);

    r9.b0_2<T> spliterator();

    /**
     * Specialisations for long, int and double, each pairing the boxed type with its primitive
     * array type.
     */
    interface d_2 extends b0_2.e_2<Long, s9.k_2, long[], r9.b0_2.c_2, b0_2.d_2> {
    }

    interface c_2 extends b0_2.e_2<Integer, s9.i_2, int[], r9.b0_2.b_2, b0_2.c_2> {
    }

    interface b_2 extends b0_2.e_2<Double, s9.g_2, double[], r9.b0_2.a_2, b0_2.b_2> {
    }

    interface a_2<T> extends h0_2<T> {
        /**
         * Returns the built node.
         */
        b0_2<T> build();
    }

    /**
     * A node whose elements are of a primitive type.
     *
     * @param <T> The boxed element type.
     * @param <T_CONS> The primitive consumer type.
     */
    interface e_2<
        T,
        T_CONS,
        T_ARR,
        T_SPLITR extends r9.b0_2.d_2<T, T_CONS, T_SPLITR>,
        T_NODE extends b0_2.e_2<T, T_CONS, T_ARR, T_SPLITR, T_NODE>>
        extends b0_2<T> {
        /**
         * Performs the given action for each element of this node.
         */
        void a(T_CONS consumer);

        T_SPLITR spliterator();
    }
}
