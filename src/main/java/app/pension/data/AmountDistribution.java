/*
 * Gson data holder for five amount totals kept as strings, with read-only getters and value-based
 * equals, hashCode and toString. SavingsDistribution holds it under the key BeloebFordeling, next
 * to a PctDistribution that maps the same five JSON keys to floats. toString prints the label
 * BeloebFordeling rather than the class name.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AmountDistribution {
    /**
     * Each value stays the raw string Gson reads; this class never parses or formats it.
     */
    @SerializedName("LivslangPensionIaltSk1")
    private String LivslangPensionIaltSk1;

    @SerializedName("RatepensionIaltSk2")
    private String RatepensionIaltSk2;

    @SerializedName("KapitalpensionIaltSk3")
    private String KapitalpensionIaltSk3;

    @SerializedName("AldersforsikringIaltSk33")
    private String AldersforsikringIaltSk33;

    @SerializedName("UdstationeretSk7konto53A")
    private String UdstationeretSk7konto53A;

    public final String getAldersforsikringIaltSk33() {
        return this.AldersforsikringIaltSk33;
    }

    public final String getKapitalpensionIaltSk3() {
        return this.KapitalpensionIaltSk3;
    }

    public final String getLivslangPensionIaltSk1() {
        return this.LivslangPensionIaltSk1;
    }

    public final String getRatepensionIaltSk2() {
        return this.RatepensionIaltSk2;
    }

    public final String getUdstationeretSk7konto53A() {
        return this.UdstationeretSk7konto53A;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only when the other object is an AmountDistribution and all five fields match,
        // checked in declaration order with null-safe Intrinsics.areEqual.
        if (this == other) {
            return true;
        } else if (!(other instanceof AmountDistribution)) {
            return false;
        } else {
            AmountDistribution that = (AmountDistribution) other;
            if (!Intrinsics.areEqual(this.LivslangPensionIaltSk1, that.LivslangPensionIaltSk1)) {
                return false;
            } else if (!Intrinsics.areEqual(this.RatepensionIaltSk2, that.RatepensionIaltSk2)) {
                return false;
            } else if (!Intrinsics.areEqual(this.KapitalpensionIaltSk3, that.KapitalpensionIaltSk3)) {
                return false;
            } else if (!Intrinsics.areEqual(this.AldersforsikringIaltSk33, that.AldersforsikringIaltSk33)) {
                return false;
            } else if (!Intrinsics.areEqual(this.UdstationeretSk7konto53A, that.UdstationeretSk7konto53A)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Uses the same 31-multiplier fold as the other data classes, over the five fields in
     * declaration order; it calls hashCode on each field directly, so all five must be non-null
     * when it runs.
     */
    @Override
    public int hashCode() {
        return (((this.LivslangPensionIaltSk1.hashCode() * 31 + this.RatepensionIaltSk2.hashCode()) * 31 + this.KapitalpensionIaltSk3.hashCode()) * 31 + this.AldersforsikringIaltSk33.hashCode()) * 31 + this.UdstationeretSk7konto53A.hashCode();
    }

    @Override
    public String toString() {
        return "BeloebFordeling(LivslangPensionIaltSk1=" + this.LivslangPensionIaltSk1 + ", RatepensionIaltSk2=" + this.RatepensionIaltSk2 + ", KapitalpensionIaltSk3=" + this.KapitalpensionIaltSk3 + ", AldersforsikringIaltSk33=" + this.AldersforsikringIaltSk33 + ", UdstationeretSk7konto53A=" + this.UdstationeretSk7konto53A + ')';
    }
}
