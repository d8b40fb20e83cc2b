package app.pension.data;

import json.JsonName;
import response.ApiResponse;

/**
 * Both versions are kept as raw strings. No comparison or parsing happens here.
 */
public class AppVersionInfo extends ApiResponse {

    @JsonName("LatestAndroidVersion")
    public String latestAndroidVersion;

    @JsonName("LatestForceUpdateToVersionAndroid")
    public String latestForceUpdateToVersionAndroid;

}
