package app.pension.data;

import com.google.gson.annotations.SerializedName;
import app.pension.common.ApiResponse;

/**
 * API response with two extra-pension values, present and future, held as strings.
 */
public class ExtraPensionInfo extends ApiResponse {

    @SerializedName("EPAldersforsikringNutid")
    public String extraPensionPresent;

    @SerializedName("EPAldersforsikringFremtid")
    public String extraPensionFuture;
}
