/*
 * Retrofit interface for two parameterless GET checks: the latest app version with its
 * force-update flag, and whether the service is in service mode.
 */
package dk.solvinix.app.network;

import app.pension.data.AppVersionInfo;
import app.pension.data.ServiceModeConfig;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IpPublicService {

    @GET("LatestVersionAndForceUpdate")
    Call<AppVersionInfo> latestVersionAndForceUpdate();

    @GET("isinservicemode")
    Call<ServiceModeConfig> isInServiceMode();

}
