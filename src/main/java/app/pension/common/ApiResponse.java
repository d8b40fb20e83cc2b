/*
 * Base for Gson-mapped backend responses; the boxed Integer stays null when the JSON has no error
 * code.
 */
package app.pension.common;

import com.google.gson.annotations.SerializedName;

/**
 * The fields every backend response carries: an error code (0 = OK) and its description.
 */
public class ApiResponse {

    @SerializedName("FejlKode")
    public Integer fejlKode;

    @SerializedName("FejlBeskrivelse")
    public String fejlBeskrivelse;
}
