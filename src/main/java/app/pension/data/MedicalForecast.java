/*
 * Holds one flag under the JSON key medprognose; building it from a primitive boolean means a
 * constructed instance never holds null.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;

public class MedicalForecast {

    @SerializedName("medprognose")
    public Boolean medPrognose;

    public MedicalForecast(boolean medPrognose) {
        this.medPrognose = medPrognose;
    }
}
