/*
 * Pairs the string amounts of an AmountDistribution with the float shares of a PctDistribution, as
 * read by Gson from BeloebFordeling and PctFordeling. equals and hashCode delegate to those two
 * classes, and toString prints the label OpsparingsFordeling.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SavingsDistribution {
    @SerializedName("BeloebFordeling")
    private AmountDistribution BeloebFordeling;

    @SerializedName("PctFordeling")
    private PctDistribution PctFordeling;

    public final AmountDistribution getBeloebFordeling() {
        return this.BeloebFordeling;
    }

    public final PctDistribution getPctFordeling() {
        return this.PctFordeling;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SavingsDistribution)) {
            return false;
        } else {
            SavingsDistribution that = (SavingsDistribution) other;
            if (!Intrinsics.areEqual(this.BeloebFordeling, that.BeloebFordeling)) {
                return false;
            } else if (!Intrinsics.areEqual(this.PctFordeling, that.PctFordeling)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Both parts must be non-null here; the result is the amount hash times 31 plus the
        // percentage hash, wrapping on overflow.
        return this.BeloebFordeling.hashCode() * 31 + this.PctFordeling.hashCode();
    }

    @Override
    public String toString() {
        return "OpsparingsFordeling(BeloebFordeling=" + this.BeloebFordeling + ", PctFordeling=" + this.PctFordeling + ')';
    }
}
