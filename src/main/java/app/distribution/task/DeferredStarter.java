/*
 * Runnable that, when run, passes its held DistributionTask and the value 0 to
 * DistributionTask.access$700.
 */
package app.distribution.task;

final class DeferredStarter implements Runnable {
    private final DistributionTask outer;

    DeferredStarter(DistributionTask outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        DistributionTask.access$700(this.outer, 0);
    }
}
