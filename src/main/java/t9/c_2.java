package t9;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A task tree sharing one result reference. The first non-null result stored ends the remaining
 * work.
 */
abstract class c_2<P_IN, P_OUT, R,
        K extends c_2<P_IN, P_OUT, R, K>>
        extends e_2<P_IN, P_OUT, R, K> {

    /**
     * Created by the root and handed unchanged to every child, so all tasks see one result.
     */
    protected final AtomicReference<R> v;
    protected volatile boolean w;

    /**
     * Constructor of the root task, which creates the result shared by the task tree.
     */
    protected c_2(d0_2<P_OUT> helper, r9.b0_2<P_IN> spliterator) {
        super(helper, spliterator);
        this.v = new AtomicReference<>(null);
    }

    /**
     * Constructor of a child task, which shares the result of its parent.
     */
    protected c_2(K parent,
                  r9.b0_2<P_IN> spliterator) {
        super(parent, spliterator);
        this.v = parent.v;
    }

    @Override
    public R I() {
        // When N() holds, a stored result wins, and T() is only the fallback when none was stored.
        if (N()) {
            R currentResult = v.get();
            return (currentResult != null) ? currentResult : T();
        } else {
            return super.I();
        }
    }

    @Override
    protected void P(R result) {
        // The first non-null result wins; later results and nulls are ignored.
        if (N()) {
            if (result != null) {
                this.v.compareAndSet(null, result);
            }
        } else {
            super.P(result);
        }
    }

    /**
     * Marks this task as cancelled.
     */
    protected void R() {
        w = true;
    }

    /**
     * Walks up from this task and cancels the right child of every ancestor
     * that is reached from its left child.
     */
    protected void S() {
        c_2<P_IN, P_OUT, R, K> parent = J();
        c_2<P_IN, P_OUT, R, K> child = this;

        // Only right siblings on the way up are cancelled, so tasks covering earlier elements keep
        // running.
        while (parent != null) {
            if (parent.r == child) {
                // reached from the left branch, cancel the right subtree
                c_2<P_IN, P_OUT, R, K> right = parent.s;

                if (!right.w) {
                    right.R();
                }
            }

            child = parent;
            parent = parent.J();
        }
    }

    protected abstract R T();

    protected void U(R localResult) {
        if (localResult != null) {
            v.compareAndSet(null, localResult);
        }
    }

    /**
     * Whether this task or any of its ancestors has been cancelled.
     */
    protected boolean V() {
        if (w) {
            return true;
        } else {
            boolean cancelled = false;

            // Stops at the first cancelled ancestor or at the top of the tree.
            for (c_2<P_IN, P_OUT, R, K> parent = J(); !cancelled && parent != null; parent = parent.J()) {
                cancelled = parent.w;
            }

            return cancelled;
        }
    }

    @Override
    public R j() {
        return I();
    }

    @Override
    public void y() {
        r9.b0_2<P_IN> rs = p;
        r9.b0_2<P_IN> ls;
        long sizeEstimate = rs.estimateSize();
        long sizeThreshold = K(sizeEstimate);
        boolean forkRight = false;

        @SuppressWarnings("unchecked")
        K task = (K) this;
        AtomicReference<R> sr = v;
        R localResult;

        while (true) {
            // Check if the shared result is already set
            if ((localResult = sr.get()) != null) {
                break;
            }
            // Check if this task or one of its ancestors has been cancelled
            else if (task.V()) {
                localResult = task.T();
                break;
            } else if (sizeEstimate > sizeThreshold && (ls = rs.trySplit()) != null) {
                K leftChild, rightChild, taskToFork;

                // r and s hold the left and right children; S() relies on r being the left one.
                task.r = leftChild = task.O(ls);
                task.s = rightChild = task.O(rs);
                task.E(1);

                // Alternates which child continues here, so repeated splits do not always fork the
                // same side.
                if (forkRight) {
                    forkRight = false;
                    // After trySplit, rs holds the right part, so continuing with the left child
                    // needs ls instead.
                    rs = ls;
                    task = leftChild;
                    taskToFork = rightChild;
                } else {
                    forkRight = true;
                    task = rightChild;
                    taskToFork = leftChild;
                }

                taskToFork.i();
                // Re-estimates, since the split shrank the part this task keeps.
                sizeEstimate = rs.estimateSize();
            } else {
                // No result, so calculate the local result
                localResult = task.G();

                break;
            }
        }

        // Finish current subtree
        task.P(localResult);
        task.F();
    }

}
