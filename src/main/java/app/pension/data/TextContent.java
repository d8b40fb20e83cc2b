/*
 * Gson-mapped ApiResponse carrying a single text body under the key Indhold.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import app.pension.common.ApiResponse;

public class TextContent extends ApiResponse {

    @SerializedName("Indhold")
    public String indhold;
}
