/*
 * Maps the two app-version keys of an ApiResponse reply onto public String fields; comparing
 * versions is left to callers.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import app.pension.common.ApiResponse;

public class AppVersionInfo extends ApiResponse {

    @SerializedName("LatestAndroidVersion")
    public String latestAndroidVersion;

    @SerializedName("LatestForceUpdateToVersionAndroid")
    public String latestForceUpdateToVersionAndroid;

}
