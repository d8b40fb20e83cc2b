package app.pension.data;

import com.google.gson.annotations.SerializedName;
import app.pension.common.ApiResponse;

/**
 * API response that adds one document field, kept as a string.
 */
public class DocumentResponse extends ApiResponse {

    @SerializedName("Dokument")
    public String dokument;
}
