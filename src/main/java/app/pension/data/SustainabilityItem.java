/*
 * One sustainability figure, with a start value, consumption per unit, change per second and
 * category.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;

/**
 * Bæredygtighedselement.
 */
public class SustainabilityItem {

    @SerializedName("StartVaerdi")
    public int startValue;

    @SerializedName("ForbrugPrEnhed")
    public String consumptionPerUsage;

    /**
     * Ændring i tal pr. sekund.
     */
    @SerializedName("AendringPrSek")
    public double changePrSec;

    /**
     * Gson resolves this by constant name. A name that matches no constant leaves it null.
     */
    @SerializedName("Kategori")
    public SustainabilityCategory category;

}
