/*
 * Holds one year-to-date account statement as Gson deserializes it from JSON, with each
 * @SerializedName key mapped onto a private String field. Every amount stays as the raw text the
 * server sent; nothing here parses, sums or validates it. Values enter only through Gson's
 * reflective field writes, because the class has no constructor parameters and no setters. They
 * leave through the getters and toString. equals and hashCode both walk the same eighteen fields
 * in declaration order, so two statements match exactly when each field holds equal text or both
 * hold null.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Final, so equals can rely on instanceof without subclasses breaking symmetry; nothing in the
 * class writes the fields after Gson has filled them.
 */
public final class AnnualAccountStatement {

    /**
     * Each annotation pins the exact JSON key, so renaming the Java field is harmless but changing
     * the string breaks the mapping; a key missing from the response leaves that field null.
     */
    @SerializedName("OpsparingPrimoSaldo")
    private String OpsparingPrimoSaldo;
    @SerializedName("IndbetalingerFoerSkat")
    private String IndbetalingerFoerSkat;
    @SerializedName("ArbejdsmarkedsbidragAfIndb")
    private String ArbejdsmarkedsbidragAfIndb;
    @SerializedName("ASkatAldersOpsparing")
    private String ASkatAldersOpsparing;
    @SerializedName("IndbetalingerEfterSkat")
    private String IndbetalingerEfterSkat;
    @SerializedName("RenterOgAfkastFoerSkat")
    private String RenterOgAfkastFoerSkat;
    @SerializedName("SkatAfAfkastForTidligereAarPAL")
    private String SkatAfAfkastForTidligereAarPAL;
    @SerializedName("BetalingForForsikringDoed")
    private String BetalingForForsikringDoed;
    @SerializedName("BetalingForForsikringKritistSygdom")
    private String BetalingForForsikringKritistSygdom;
    @SerializedName("BetalingForForsikringTabAfErhvervsevne")
    private String BetalingForForsikringTabAfErhvervsevne;
    @SerializedName("BetalingForForsikringIalt")
    private String BetalingForForsikringIalt;
    @SerializedName("BetalingAdministration")
    private String BetalingAdministration;
    @SerializedName("AfgiftDelvisOvfGrp")
    private String AfgiftDelvisOvfGrp;
    @SerializedName("FlyttetSaerligBonushensættelse")
    private String FlyttetSaerligBonushensættelse;
    /**
     * OpsparingUltimo and OpsparingUltimoMedSaerligBonus are separate keys; the class keeps both
     * as received and derives neither from the other.
     */
    @SerializedName("OpsparingUltimo")
    private String OpsparingUltimo;
    @SerializedName("SkatAfAaretsAfkastPAL")
    private String SkatAfAaretsAfkastPAL;
    @SerializedName("OpsparingensUltimoSaerligBonus")
    private String OpsparingensUltimoSaerligBonus;
    @SerializedName("OpsparingUltimoMedSaerligBonus")
    private String OpsparingUltimoMedSaerligBonus;

    /**
     * Getters return the stored text unchanged, including null for an absent key, so callers must
     * handle null and do their own number parsing.
     */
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
     * The same object short-circuits to true before any field is read; a null argument or any
     * other type fails the instanceof test; otherwise fields are compared in declaration order and
     * the first difference returns false.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AnnualAccountStatement)) {
            return false;
        } else {
            AnnualAccountStatement other = (AnnualAccountStatement) o;
            // Intrinsics.areEqual is the null-safe check from the Kotlin runtime: two nulls count
            // as equal, null against text is unequal, otherwise String.equals decides, so "100"
            // and "100.00" differ.
            if (!Intrinsics.areEqual(this.OpsparingPrimoSaldo, other.OpsparingPrimoSaldo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.IndbetalingerFoerSkat, other.IndbetalingerFoerSkat)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ArbejdsmarkedsbidragAfIndb, other.ArbejdsmarkedsbidragAfIndb)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ASkatAldersOpsparing, other.ASkatAldersOpsparing)) {
                return false;
            } else if (!Intrinsics.areEqual(this.IndbetalingerEfterSkat, other.IndbetalingerEfterSkat)) {
                return false;
            } else if (!Intrinsics.areEqual(this.RenterOgAfkastFoerSkat, other.RenterOgAfkastFoerSkat)) {
                return false;
            } else if (!Intrinsics.areEqual(this.SkatAfAfkastForTidligereAarPAL, other.SkatAfAfkastForTidligereAarPAL)) {
                return false;
            } else if (!Intrinsics.areEqual(this.BetalingForForsikringDoed, other.BetalingForForsikringDoed)) {
                return false;
            } else if (!Intrinsics.areEqual(this.BetalingForForsikringKritistSygdom, other.BetalingForForsikringKritistSygdom)) {
                return false;
            } else if (!Intrinsics.areEqual(this.BetalingForForsikringTabAfErhvervsevne, other.BetalingForForsikringTabAfErhvervsevne)) {
                return false;
            } else if (!Intrinsics.areEqual(this.BetalingForForsikringIalt, other.BetalingForForsikringIalt)) {
                return false;
            } else if (!Intrinsics.areEqual(this.BetalingAdministration, other.BetalingAdministration)) {
                return false;
            } else if (!Intrinsics.areEqual(this.AfgiftDelvisOvfGrp, other.AfgiftDelvisOvfGrp)) {
                return false;
            } else if (!Intrinsics.areEqual(this.FlyttetSaerligBonushensættelse, other.FlyttetSaerligBonushensættelse)) {
                return false;
            } else if (!Intrinsics.areEqual(this.OpsparingUltimo, other.OpsparingUltimo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.SkatAfAaretsAfkastPAL, other.SkatAfAaretsAfkastPAL)) {
                return false;
            } else if (!Intrinsics.areEqual(this.OpsparingensUltimoSaerligBonus, other.OpsparingensUltimoSaerligBonus)) {
                return false;
            } else if (!Intrinsics.areEqual(this.OpsparingUltimoMedSaerligBonus, other.OpsparingUltimoMedSaerligBonus)) {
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
     * Folds the eighteen field hashes with the usual multiply-by-31 step over the same fields
     * equals compares, so equal statements always hash alike; a field added to one method must be
     * added to the other.
     */
    public int hashCode() {
        // Objects.hashCode gives 0 for null, so an absent key adds nothing beyond the
        // multiplication.
        int primoHash = Objects.hashCode(this.OpsparingPrimoSaldo);
        // Int arithmetic wraps on overflow, which is harmless for hashing. Example: if only
        // OpsparingUltimoMedSaerligBonus is "1" and every other field is null, each earlier term
        // is 0 and the last step gives 0 * 31 + 49 = 49, because "1".hashCode() is 49.
        return ((((((((((((((((primoHash * 31 + Objects.hashCode(this.IndbetalingerFoerSkat)) * 31 + Objects.hashCode(this.ArbejdsmarkedsbidragAfIndb)) * 31 + Objects.hashCode(this.ASkatAldersOpsparing)) * 31 + Objects.hashCode(this.IndbetalingerEfterSkat)) * 31 + Objects.hashCode(this.RenterOgAfkastFoerSkat)) * 31 + Objects.hashCode(this.SkatAfAfkastForTidligereAarPAL)) * 31 + Objects.hashCode(this.BetalingForForsikringDoed)) * 31 + Objects.hashCode(this.BetalingForForsikringKritistSygdom)) * 31 + Objects.hashCode(this.BetalingForForsikringTabAfErhvervsevne)) * 31 + Objects.hashCode(this.BetalingForForsikringIalt)) * 31 + Objects.hashCode(this.BetalingAdministration)) * 31 + Objects.hashCode(this.AfgiftDelvisOvfGrp)) * 31 + Objects.hashCode(this.FlyttetSaerligBonushensættelse)) * 31 + Objects.hashCode(this.OpsparingUltimo)) * 31 + Objects.hashCode(this.SkatAfAaretsAfkastPAL)) * 31 + Objects.hashCode(this.OpsparingensUltimoSaerligBonus)) * 31 + Objects.hashCode(this.OpsparingUltimoMedSaerligBonus);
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

    /**
     * Lists every field as name=value in declaration order; null fields print as the word null,
     * and amounts appear exactly as received because they are raw text.
     */
    public String toString() {
        return "KontoudtogAaretTilDato(OpsparingPrimoSaldo=" + this.OpsparingPrimoSaldo + ", IndbetalingerFoerSkat=" + this.IndbetalingerFoerSkat + ", ArbejdsmarkedsbidragAfIndb=" + this.ArbejdsmarkedsbidragAfIndb + ", ASkatAldersOpsparing=" + this.ASkatAldersOpsparing + ", IndbetalingerEfterSkat=" + this.IndbetalingerEfterSkat + ", RenterOgAfkastFoerSkat=" + this.RenterOgAfkastFoerSkat + ", SkatAfAfkastForTidligereAarPAL=" + this.SkatAfAfkastForTidligereAarPAL + ", BetalingForForsikringDoed=" + this.BetalingForForsikringDoed + ", BetalingForForsikringKritistSygdom=" + this.BetalingForForsikringKritistSygdom + ", BetalingForForsikringTabAfErhvervsevne=" + this.BetalingForForsikringTabAfErhvervsevne + ", BetalingForForsikringIalt=" + this.BetalingForForsikringIalt + ", BetalingAdministration=" + this.BetalingAdministration + ", AfgiftDelvisOvfGrp=" + this.AfgiftDelvisOvfGrp + ", FlyttetSaerligBonushensættelse=" + this.FlyttetSaerligBonushensættelse + ", OpsparingUltimo=" + this.OpsparingUltimo + ", SkatAfAaretsAfkastPAL=" + this.SkatAfAaretsAfkastPAL + ", OpsparingensUltimoSaerligBonus=" + this.OpsparingensUltimoSaerligBonus + ", OpsparingUltimoMedSaerligBonus=" + this.OpsparingUltimoMedSaerligBonus + ")";
    }
}
