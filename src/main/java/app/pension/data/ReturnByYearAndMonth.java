/*
 * Pairs a year string with its list of MonthlyReturn entries, read by Gson and exposed through
 * getters, with value-based equals, hashCode and toString.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnByYearAndMonth {
    @SerializedName("Maaned")
    private ArrayList<MonthlyReturn> Maaned;

    @SerializedName("Year")
    private String Year;

    public final ArrayList<MonthlyReturn> getMaaned() {
        return this.Maaned;
    }

    public final String getYear() {
        return this.Year;
    }

    @Override
    public boolean equals(Object other) {
        // Compares Year first, then Maaned; ArrayList equality needs the same size and equal
        // MonthlyReturn elements in the same order.
        if (this == other) {
            return true;
        } else if (!(other instanceof ReturnByYearAndMonth)) {
            return false;
        } else {
            ReturnByYearAndMonth that = (ReturnByYearAndMonth) other;
            if (!Intrinsics.areEqual(this.Year, that.Year)) {
                return false;
            } else if (!Intrinsics.areEqual(this.Maaned, that.Maaned)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Both fields must be non-null here; the result is Year's hash times 31 plus the
     * order-dependent list hash.
     */
    @Override
    public int hashCode() {
        int yearHash = this.Year.hashCode();
        return yearHash * 31 + this.Maaned.hashCode();
    }

    @Override
    public String toString() {
        return "AfkastFordeltPaaAarOgMaaneder(Year=" + this.Year + ", Maaned=" + this.Maaned + ')';
    }
}
