package app.pension.data;

import json.JsonName;
import util.Equality;

/**
 * Immutable once built. Fields are private with getters only, so values come solely from the JSON
 * mapping. All amounts stay as the strings received.
 */
public final class AnnualAccountStatement {

    /**
     * The field names deliberately match the JSON keys and toString labels. Renaming a field also
     * changes equals, hashCode and toString, which list every field explicitly.
     */
    @JsonName("OpsparingPrimoSaldo")
    private String OpsparingPrimoSaldo;
    @JsonName("IndbetalingerFoerSkat")
    private String IndbetalingerFoerSkat;
    @JsonName("ArbejdsmarkedsbidragAfIndb")
    private String ArbejdsmarkedsbidragAfIndb;
    @JsonName("ASkatAldersOpsparing")
    private String ASkatAldersOpsparing;
    @JsonName("IndbetalingerEfterSkat")
    private String IndbetalingerEfterSkat;
    @JsonName("RenterOgAfkastFoerSkat")
    private String RenterOgAfkastFoerSkat;
    @JsonName("SkatAfAfkastForTidligereAarPAL")
    private String SkatAfAfkastForTidligereAarPAL;
    @JsonName("BetalingForForsikringDoed")
    private String BetalingForForsikringDoed;
    @JsonName("BetalingForForsikringKritistSygdom")
    private String BetalingForForsikringKritistSygdom;
    @JsonName("BetalingForForsikringTabAfErhvervsevne")
    private String BetalingForForsikringTabAfErhvervsevne;
    @JsonName("BetalingForForsikringIalt")
    private String BetalingForForsikringIalt;
    @JsonName("BetalingAdministration")
    private String BetalingAdministration;
    @JsonName("AfgiftDelvisOvfGrp")
    private String AfgiftDelvisOvfGrp;
    @JsonName("FlyttetSaerligBonushensættelse")
    private String FlyttetSaerligBonushensættelse;
    @JsonName("OpsparingUltimo")
    private String OpsparingUltimo;
    @JsonName("SkatAfAaretsAfkastPAL")
    private String SkatAfAaretsAfkastPAL;
    @JsonName("OpsparingensUltimoSaerligBonus")
    private String OpsparingensUltimoSaerligBonus;
    @JsonName("OpsparingUltimoMedSaerligBonus")
    private String OpsparingUltimoMedSaerligBonus;

    public final String getASkatAldersOpsparing() {
        return ASkatAldersOpsparing;
    }

    public final String getAfgiftDelvisOvfGrp() {
        return AfgiftDelvisOvfGrp;
    }

    public final String getArbejdsmarkedsbidragAfIndb() {
        return ArbejdsmarkedsbidragAfIndb;
    }

    public final String getBetalingAdministration() {
        return BetalingAdministration;
    }

    public final String getBetalingForForsikringIalt() {
        return BetalingForForsikringIalt;
    }

    /**
     * Two statements are equal only when all 18 fields match. A new field must be added here and
     * to hashCode together, or equal objects could hash differently.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AnnualAccountStatement)) {
            return false;
        } else {
            AnnualAccountStatement other = (AnnualAccountStatement) o;
            // Compares one field at a time and returns false on the first mismatch. The order
            // affects only speed, not the result.
            if (!Equality.areEqual(this.OpsparingPrimoSaldo, other.OpsparingPrimoSaldo)) {
                return false;
            } else if (!Equality.areEqual(this.IndbetalingerFoerSkat, other.IndbetalingerFoerSkat)) {
                return false;
            } else if (!Equality.areEqual(this.ArbejdsmarkedsbidragAfIndb, other.ArbejdsmarkedsbidragAfIndb)) {
                return false;
            } else if (!Equality.areEqual(this.ASkatAldersOpsparing, other.ASkatAldersOpsparing)) {
                return false;
            } else if (!Equality.areEqual(this.IndbetalingerEfterSkat, other.IndbetalingerEfterSkat)) {
                return false;
            } else if (!Equality.areEqual(this.RenterOgAfkastFoerSkat, other.RenterOgAfkastFoerSkat)) {
                return false;
            } else if (!Equality.areEqual(this.SkatAfAfkastForTidligereAarPAL, other.SkatAfAfkastForTidligereAarPAL)) {
                return false;
            } else if (!Equality.areEqual(this.BetalingForForsikringDoed, other.BetalingForForsikringDoed)) {
                return false;
            } else if (!Equality.areEqual(this.BetalingForForsikringKritistSygdom, other.BetalingForForsikringKritistSygdom)) {
                return false;
            } else if (!Equality.areEqual(this.BetalingForForsikringTabAfErhvervsevne, other.BetalingForForsikringTabAfErhvervsevne)) {
                return false;
            } else if (!Equality.areEqual(this.BetalingForForsikringIalt, other.BetalingForForsikringIalt)) {
                return false;
            } else if (!Equality.areEqual(this.BetalingAdministration, other.BetalingAdministration)) {
                return false;
            } else if (!Equality.areEqual(this.AfgiftDelvisOvfGrp, other.AfgiftDelvisOvfGrp)) {
                return false;
            } else if (!Equality.areEqual(this.FlyttetSaerligBonushensættelse, other.FlyttetSaerligBonushensættelse)) {
                return false;
            } else if (!Equality.areEqual(this.OpsparingUltimo, other.OpsparingUltimo)) {
                return false;
            } else if (!Equality.areEqual(this.SkatAfAaretsAfkastPAL, other.SkatAfAaretsAfkastPAL)) {
                return false;
            } else if (!Equality.areEqual(this.OpsparingensUltimoSaerligBonus, other.OpsparingensUltimoSaerligBonus)) {
                return false;
            } else if (!Equality.areEqual(this.OpsparingUltimoMedSaerligBonus, other.OpsparingUltimoMedSaerligBonus)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final String getFlyttetSaerligBonushensættelse() {
        return FlyttetSaerligBonushensættelse;
    }

    public final String getIndbetalingerFoerSkat() {
        return IndbetalingerFoerSkat;
    }

    public final String getOpsparingPrimoSaldo() {
        return OpsparingPrimoSaldo;
    }

    /**
     * Standard 31-multiplier fold over all 18 fields, in the same order as equals. Reordering the
     * terms changes the hash value but not equality. Intermediate products overflow and wrap
     * silently under int arithmetic, which is expected.
     */
    public int hashCode() {
        int primoHash = this.OpsparingPrimoSaldo.hashCode();
        // Each step computes acc * 31 + next.hashCode(). With two fields "1" and "2" it would be
        // 49 * 31 + 50 = 1569.
        int result = ((((((((((((((((primoHash * 31 + this.IndbetalingerFoerSkat.hashCode()) * 31 + this.ArbejdsmarkedsbidragAfIndb.hashCode()) * 31 + this.ASkatAldersOpsparing.hashCode()) * 31 + this.IndbetalingerEfterSkat.hashCode()) * 31 + this.RenterOgAfkastFoerSkat.hashCode()) * 31 + this.SkatAfAfkastForTidligereAarPAL.hashCode()) * 31 + this.BetalingForForsikringDoed.hashCode()) * 31 + this.BetalingForForsikringKritistSygdom.hashCode()) * 31 + this.BetalingForForsikringTabAfErhvervsevne.hashCode()) * 31 + this.BetalingForForsikringIalt.hashCode()) * 31 + this.BetalingAdministration.hashCode()) * 31 + this.AfgiftDelvisOvfGrp.hashCode()) * 31 + this.FlyttetSaerligBonushensættelse.hashCode()) * 31 + this.OpsparingUltimo.hashCode()) * 31 + this.SkatAfAaretsAfkastPAL.hashCode()) * 31 + this.OpsparingensUltimoSaerligBonus.hashCode()) * 31 + this.OpsparingUltimoMedSaerligBonus.hashCode();
        return result;
    }

    public final String getOpsparingUltimo() {
        return OpsparingUltimo;
    }

    public final String getOpsparingensUltimoSaerligBonus() {
        return OpsparingensUltimoSaerligBonus;
    }

    public final String getRenterOgAfkastFoerSkat() {
        return RenterOgAfkastFoerSkat;
    }

    public final String getSkatAfAaretsAfkastPAL() {
        return SkatAfAaretsAfkastPAL;
    }

    public final String getSkatAfAfkastForTidligereAarPAL() {
        return SkatAfAfkastForTidligereAarPAL;
    }

    public String toString() {
        String text = "KontoudtogAaretTilDato(OpsparingPrimoSaldo=" + this.OpsparingPrimoSaldo + ", IndbetalingerFoerSkat=" + this.IndbetalingerFoerSkat + ", ArbejdsmarkedsbidragAfIndb=" + this.ArbejdsmarkedsbidragAfIndb + ", ASkatAldersOpsparing=" + this.ASkatAldersOpsparing + ", IndbetalingerEfterSkat=" + this.IndbetalingerEfterSkat + ", RenterOgAfkastFoerSkat=" + this.RenterOgAfkastFoerSkat + ", SkatAfAfkastForTidligereAarPAL=" + this.SkatAfAfkastForTidligereAarPAL + ", BetalingForForsikringDoed=" + this.BetalingForForsikringDoed + ", BetalingForForsikringKritistSygdom=" + this.BetalingForForsikringKritistSygdom + ", BetalingForForsikringTabAfErhvervsevne=" + this.BetalingForForsikringTabAfErhvervsevne + ", BetalingForForsikringIalt=" + this.BetalingForForsikringIalt + ", BetalingAdministration=" + this.BetalingAdministration + ", AfgiftDelvisOvfGrp=" + this.AfgiftDelvisOvfGrp + ", FlyttetSaerligBonushensættelse=" + this.FlyttetSaerligBonushensættelse + ", OpsparingUltimo=" + this.OpsparingUltimo + ", SkatAfAaretsAfkastPAL=" + this.SkatAfAaretsAfkastPAL + ", OpsparingensUltimoSaerligBonus=" + this.OpsparingensUltimoSaerligBonus + ", OpsparingUltimoMedSaerligBonus=" + this.OpsparingUltimoMedSaerligBonus + ")";
        return text;
    }
}
