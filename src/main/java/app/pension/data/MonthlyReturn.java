/*
 * Holds one month's figures from JSON: MaanedNr, AfkastMaanedIKroner and AfkastMaanedIProcent, as
 * Gson-filled private Strings with read-only getters. equals and hashCode cover all three fields
 * with null-safe comparison, so instances behave consistently as map keys or set members.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class MonthlyReturn {

    @SerializedName("MaanedNr")
    private String MaanedNr;
    @SerializedName("AfkastMaanedIKroner")
    private String AfkastMaanedIKroner;
    @SerializedName("AfkastMaanedIProcent")
    private String AfkastMaanedIProcent;

    public final String getAfkastMaanedIKroner() {
        return AfkastMaanedIKroner;
    }

    public final String getAfkastMaanedIProcent() {
        return AfkastMaanedIProcent;
    }

    public final String getMaanedNr() {
        return MaanedNr;
    }

    /**
     * The same object is equal at once; otherwise every field must match, and two nulls count as
     * equal through Intrinsics.areEqual.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MonthlyReturn)) {
            return false;
        } else {
            MonthlyReturn other = (MonthlyReturn) o;
            if (!Intrinsics.areEqual(this.MaanedNr, other.MaanedNr)) {
                return false;
            } else if (!Intrinsics.areEqual(this.AfkastMaanedIKroner, other.AfkastMaanedIKroner)) {
                return false;
            } else if (!Intrinsics.areEqual(this.AfkastMaanedIProcent, other.AfkastMaanedIProcent)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        int monthHash = Objects.hashCode(this.MaanedNr);
        // Example: MaanedNr "1" (hash 49) with both other fields null gives (49 * 31 + 0) * 31 + 0
        // = 47089.
        return (monthHash * 31 + Objects.hashCode(this.AfkastMaanedIKroner)) * 31 + Objects.hashCode(this.AfkastMaanedIProcent);
    }

    public String toString() {
        return "Maaned(MaanedNr=" + this.MaanedNr + ", AfkastMaanedIKroner=" + this.AfkastMaanedIKroner + ", AfkastMaanedIProcent=" + this.AfkastMaanedIProcent + ")";
    }
}
