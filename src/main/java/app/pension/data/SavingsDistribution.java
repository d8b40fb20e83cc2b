package app.pension.data;

import a8.c_2;
import ha.k_2;

/**
 * Pairs amount and percentage breakdowns over the same five pension keys.
 */
public final class SavingsDistribution {
    @c_2("BeloebFordeling")
    private AmountDistribution BeloebFordeling;

    @c_2("PctFordeling")
    private PctDistribution PctFordeling;

    public final AmountDistribution getBeloebFordeling() {
        return this.BeloebFordeling;
    }

    public final PctDistribution getPctFordeling() {
        return this.PctFordeling;
    }

    /**
     * Equal objects hash equally, because both methods use exactly these two fields.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SavingsDistribution)) {
            return false;
        } else {
            SavingsDistribution that = (SavingsDistribution) other;
            if (!k_2.a(this.BeloebFordeling, that.BeloebFordeling)) {
                return false;
            } else if (!k_2.a(this.PctFordeling, that.PctFordeling)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // For example, hash = hash(BeloebFordeling) * 31 + hash(PctFordeling).
        return this.BeloebFordeling.hashCode() * 31 + this.PctFordeling.hashCode();
    }

    @Override
    public String toString() {
        return "OpsparingsFordeling(BeloebFordeling=" + this.BeloebFordeling + ", PctFordeling=" + this.PctFordeling + ')';
    }
}
