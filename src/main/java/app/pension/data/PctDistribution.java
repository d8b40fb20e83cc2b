/*
 * Gson data holder for five percentage shares as primitive floats, mapped to the same JSON keys
 * that AmountDistribution maps to strings; SavingsDistribution pairs the two under PctFordeling
 * and BeloebFordeling. Getters are read-only, and equals, hashCode and toString cover all five
 * values, with toString printing the label PctFordeling.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;

public final class PctDistribution {
    /**
     * Being primitive, a field whose key is absent from the JSON keeps 0.0f, so the getters never
     * return null.
     */
    @SerializedName("LivslangPensionIaltSk1")
    private float LivslangPensionIaltSk1;

    @SerializedName("RatepensionIaltSk2")
    private float RatepensionIaltSk2;

    @SerializedName("KapitalpensionIaltSk3")
    private float KapitalpensionIaltSk3;

    @SerializedName("AldersforsikringIaltSk33")
    private float AldersforsikringIaltSk33;

    @SerializedName("UdstationeretSk7konto53A")
    private float UdstationeretSk7konto53A;

    public final float getAldersforsikringIaltSk33() {
        return this.AldersforsikringIaltSk33;
    }

    public final float getKapitalpensionIaltSk3() {
        return this.KapitalpensionIaltSk3;
    }

    public final float getLivslangPensionIaltSk1() {
        return this.LivslangPensionIaltSk1;
    }

    public final float getRatepensionIaltSk2() {
        return this.RatepensionIaltSk2;
    }

    public final float getUdstationeretSk7konto53A() {
        return this.UdstationeretSk7konto53A;
    }

    @Override
    public boolean equals(Object other) {
        // Uses Float.compare rather than ==, so NaN equals NaN while 0.0f and -0.0f count as
        // different; two distributions that differ only in the sign of a zero share are therefore
        // unequal.
        if (this == other) {
            return true;
        } else if (!(other instanceof PctDistribution)) {
            return false;
        } else {
            PctDistribution that = (PctDistribution) other;
            if (Float.compare(this.LivslangPensionIaltSk1, that.LivslangPensionIaltSk1) != 0) {
                return false;
            } else if (Float.compare(this.RatepensionIaltSk2, that.RatepensionIaltSk2) != 0) {
                return false;
            } else if (Float.compare(this.KapitalpensionIaltSk3, that.KapitalpensionIaltSk3) != 0) {
                return false;
            } else if (Float.compare(this.AldersforsikringIaltSk33, that.AldersforsikringIaltSk33) != 0) {
                return false;
            } else if (Float.compare(this.UdstationeretSk7konto53A, that.UdstationeretSk7konto53A) != 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Float.hashCode works from floatToIntBits, which separates NaN and signed zeros the same way
     * Float.compare does, so equal objects hash equally; for example, 1.0f hashes to 1065353216
     * before the 31-multiplier fold, which wraps on overflow.
     */
    @Override
    public int hashCode() {
        return (((Float.hashCode(this.LivslangPensionIaltSk1) * 31 + Float.hashCode(this.RatepensionIaltSk2)) * 31 + Float.hashCode(this.KapitalpensionIaltSk3)) * 31 + Float.hashCode(this.AldersforsikringIaltSk33)) * 31 + Float.hashCode(this.UdstationeretSk7konto53A);
    }

    @Override
    public String toString() {
        return "PctFordeling(LivslangPensionIaltSk1=" + this.LivslangPensionIaltSk1 + ", RatepensionIaltSk2=" + this.RatepensionIaltSk2 + ", KapitalpensionIaltSk3=" + this.KapitalpensionIaltSk3 + ", AldersforsikringIaltSk33=" + this.AldersforsikringIaltSk33 + ", UdstationeretSk7konto53A=" + this.UdstationeretSk7konto53A + ')';
    }
}
