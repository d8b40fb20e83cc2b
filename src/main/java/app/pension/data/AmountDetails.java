/*
 * Gson data holder for eight amount values kept as strings, each filled from the JSON key in its
 * @SerializedName. No declared constructor or setter assigns them, and no getter exposes them, so
 * in the shown code they are read only by equals, hashCode and toString. SavingsAccountStatement
 * holds one instance under the key BeloebDetaljer, which is also the label toString prints.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AmountDetails {
    @SerializedName("LivslangPensionOblSk1")
    private String LivslangPensionOblSk1;

    @SerializedName("RatepensionOblSk2")
    private String RatepensionOblSk2;

    @SerializedName("KapitalpensionOblSk3")
    private String KapitalpensionOblSk3;

    @SerializedName("AldersforsikringOblSk33")
    private String AldersforsikringOblSk33;

    @SerializedName("EkstraLivslangEPSk1")
    private String EkstraLivslangEPSk1;

    @SerializedName("EkstraRateEPSk2")
    private String EkstraRateEPSk2;

    @SerializedName("EkstraKapitalpensionEPSk3")
    private String EkstraKapitalpensionEPSk3;

    @SerializedName("EkstraAldersforsikringEPSk33")
    private String EkstraAldersforsikringEPSk33;

    @Override
    public boolean equals(Object other) {
        // Equal only when the other object is an AmountDetails whose eight fields all match in
        // declaration order; Intrinsics.areEqual treats two nulls as equal, so a key missing on
        // both sides still compares equal.
        if (this == other) {
            return true;
        } else if (!(other instanceof AmountDetails)) {
            return false;
        } else {
            AmountDetails that = (AmountDetails) other;
            if (!Intrinsics.areEqual(this.LivslangPensionOblSk1, that.LivslangPensionOblSk1)) {
                return false;
            } else if (!Intrinsics.areEqual(this.RatepensionOblSk2, that.RatepensionOblSk2)) {
                return false;
            } else if (!Intrinsics.areEqual(this.KapitalpensionOblSk3, that.KapitalpensionOblSk3)) {
                return false;
            } else if (!Intrinsics.areEqual(this.AldersforsikringOblSk33, that.AldersforsikringOblSk33)) {
                return false;
            } else if (!Intrinsics.areEqual(this.EkstraLivslangEPSk1, that.EkstraLivslangEPSk1)) {
                return false;
            } else if (!Intrinsics.areEqual(this.EkstraRateEPSk2, that.EkstraRateEPSk2)) {
                return false;
            } else if (!Intrinsics.areEqual(this.EkstraKapitalpensionEPSk3, that.EkstraKapitalpensionEPSk3)) {
                return false;
            } else if (!Intrinsics.areEqual(this.EkstraAldersforsikringEPSk33, that.EkstraAldersforsikringEPSk33)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Folds the eight field hashes left to right, multiplying by 31 before each addition, with int
     * overflow wrapping; for example, fields "a" then "b" give 97 * 31 + 98 = 3105 before the
     * third field is folded in. Every field must be non-null here, since hashCode is called
     * directly on each one.
     */
    @Override
    public int hashCode() {
        return ((((((this.LivslangPensionOblSk1.hashCode() * 31 + this.RatepensionOblSk2.hashCode()) * 31 + this.KapitalpensionOblSk3.hashCode()) * 31 + this.AldersforsikringOblSk33.hashCode()) * 31 + this.EkstraLivslangEPSk1.hashCode()) * 31 + this.EkstraRateEPSk2.hashCode()) * 31 + this.EkstraKapitalpensionEPSk3.hashCode()) * 31 + this.EkstraAldersforsikringEPSk33.hashCode();
    }

    @Override
    public String toString() {
        return "BeloebDetaljer(LivslangPensionOblSk1=" + this.LivslangPensionOblSk1 + ", RatepensionOblSk2=" + this.RatepensionOblSk2 + ", KapitalpensionOblSk3=" + this.KapitalpensionOblSk3 + ", AldersforsikringOblSk33=" + this.AldersforsikringOblSk33 + ", EkstraLivslangEPSk1=" + this.EkstraLivslangEPSk1 + ", EkstraRateEPSk2=" + this.EkstraRateEPSk2 + ", EkstraKapitalpensionEPSk3=" + this.EkstraKapitalpensionEPSk3 + ", EkstraAldersforsikringEPSk33=" + this.EkstraAldersforsikringEPSk33 + ')';
    }
}
