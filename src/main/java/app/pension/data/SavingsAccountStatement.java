/*
 * Gson-mapped account statement that bundles an error description and code with three nested
 * objects: an AnnualAccountStatement, a SavingsDistribution and the AmountDetails under
 * BeloebDetaljer. Getters expose the code and the first two nested objects. equals compares all
 * five fields null-safely in declaration order, and toString prints them under the label
 * OpsparingensKontoregnskab.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SavingsAccountStatement {
    @SerializedName("FejlBeskrivelse")
    private String FejlBeskrivelse;

    /**
     * Boxed, so a response without FejlKode yields null rather than 0.
     */
    @SerializedName("FejlKode")
    private Integer FejlKode;

    @SerializedName("KontoudtogAaretTilDato")
    private AnnualAccountStatement KontoudtogAaretTilDato;

    @SerializedName("OpsparingsFordeling")
    private SavingsDistribution OpsparingsFordeling;

    @SerializedName("BeloebDetaljer")
    private AmountDetails BeloebDetaljer;

    public final Integer getFejlKode() {
        return this.FejlKode;
    }

    public final AnnualAccountStatement getKontoudtogAaretTilDato() {
        return this.KontoudtogAaretTilDato;
    }

    public final SavingsDistribution getOpsparingsFordeling() {
        return this.OpsparingsFordeling;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SavingsAccountStatement)) {
            return false;
        } else {
            SavingsAccountStatement that = (SavingsAccountStatement) other;
            if (!Intrinsics.areEqual(this.FejlBeskrivelse, that.FejlBeskrivelse)) {
                return false;
            } else if (!Intrinsics.areEqual(this.FejlKode, that.FejlKode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.KontoudtogAaretTilDato, that.KontoudtogAaretTilDato)) {
                return false;
            } else if (!Intrinsics.areEqual(this.OpsparingsFordeling, that.OpsparingsFordeling)) {
                return false;
            } else if (!Intrinsics.areEqual(this.BeloebDetaljer, that.BeloebDetaljer)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Only the two error fields are null-safe here; the three nested objects must be non-null.
     * With description and code both null, the first two steps give 0, so the result reduces to
     * (h(Kontoudtog) * 31 + h(Opsparings)) * 31 + h(Beloeb).
     */
    @Override
    public int hashCode() {
        String description = this.FejlBeskrivelse;
        // Multiplying by 31 here, and again after the code hash is added, yields the usual
        // ((description * 31 + code) * 31 + ...) fold.
        int result = 31 * (description == null ? 0 : description.hashCode());
        Integer code = this.FejlKode;
        result = 31 * (result + (code != null ? code.hashCode() : 0)) + this.KontoudtogAaretTilDato.hashCode();
        result = 31 * result + this.OpsparingsFordeling.hashCode();
        return result * 31 + this.BeloebDetaljer.hashCode();
    }

    @Override
    public String toString() {
        return "OpsparingensKontoregnskab(FejlBeskrivelse=" + this.FejlBeskrivelse + ", FejlKode=" + this.FejlKode + ", KontoudtogAaretTilDato=" + this.KontoudtogAaretTilDato + ", OpsparingsFordeling=" + this.OpsparingsFordeling + ", BeloebDetaljer=" + this.BeloebDetaljer + ')';
    }
}
