package app.pension.data;

import a8.c_2;
import ha.k_2;

/**
 * Has no getters, so these eight amounts are visible only through equals, hashCode and toString.
 */
public final class AmountDetails {
    /**
     * Amounts are kept as text, so equality is textual: "100" and "100.0" differ.
     */
    @c_2("LivslangPensionOblSk1")
    private String LivslangPensionOblSk1;

    @c_2("RatepensionOblSk2")
    private String RatepensionOblSk2;

    @c_2("KapitalpensionOblSk3")
    private String KapitalpensionOblSk3;

    @c_2("AldersforsikringOblSk33")
    private String AldersforsikringOblSk33;

    @c_2("EkstraLivslangEPSk1")
    private String EkstraLivslangEPSk1;

    @c_2("EkstraRateEPSk2")
    private String EkstraRateEPSk2;

    @c_2("EkstraKapitalpensionEPSk3")
    private String EkstraKapitalpensionEPSk3;

    @c_2("EkstraAldersforsikringEPSk33")
    private String EkstraAldersforsikringEPSk33;

    /**
     * Compares the four obligatory fields first, then the four extra ones, in declaration order.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AmountDetails)) {
            return false;
        } else {
            AmountDetails that = (AmountDetails) other;
            if (!k_2.a(this.LivslangPensionOblSk1, that.LivslangPensionOblSk1)) {
                return false;
            } else if (!k_2.a(this.RatepensionOblSk2, that.RatepensionOblSk2)) {
                return false;
            } else if (!k_2.a(this.KapitalpensionOblSk3, that.KapitalpensionOblSk3)) {
                return false;
            } else if (!k_2.a(this.AldersforsikringOblSk33, that.AldersforsikringOblSk33)) {
                return false;
            } else if (!k_2.a(this.EkstraLivslangEPSk1, that.EkstraLivslangEPSk1)) {
                return false;
            } else if (!k_2.a(this.EkstraRateEPSk2, that.EkstraRateEPSk2)) {
                return false;
            } else if (!k_2.a(this.EkstraKapitalpensionEPSk3, that.EkstraKapitalpensionEPSk3)) {
                return false;
            } else if (!k_2.a(this.EkstraAldersforsikringEPSk33, that.EkstraAldersforsikringEPSk33)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Folds all eight fields with 31 in the same order as equals, so equal objects hash equally.
     */
    @Override
    public int hashCode() {
        return ((((((this.LivslangPensionOblSk1.hashCode() * 31 + this.RatepensionOblSk2.hashCode()) * 31 + this.KapitalpensionOblSk3.hashCode()) * 31 + this.AldersforsikringOblSk33.hashCode()) * 31 + this.EkstraLivslangEPSk1.hashCode()) * 31 + this.EkstraRateEPSk2.hashCode()) * 31 + this.EkstraKapitalpensionEPSk3.hashCode()) * 31 + this.EkstraAldersforsikringEPSk33.hashCode();
    }

    @Override
    public String toString() {
        // Logs show the label BeloebDetaljer.
        return "BeloebDetaljer(LivslangPensionOblSk1=" + this.LivslangPensionOblSk1 + ", RatepensionOblSk2=" + this.RatepensionOblSk2 + ", KapitalpensionOblSk3=" + this.KapitalpensionOblSk3 + ", AldersforsikringOblSk33=" + this.AldersforsikringOblSk33 + ", EkstraLivslangEPSk1=" + this.EkstraLivslangEPSk1 + ", EkstraRateEPSk2=" + this.EkstraRateEPSk2 + ", EkstraKapitalpensionEPSk3=" + this.EkstraKapitalpensionEPSk3 + ", EkstraAldersforsikringEPSk33=" + this.EkstraAldersforsikringEPSk33 + ')';
    }
}
