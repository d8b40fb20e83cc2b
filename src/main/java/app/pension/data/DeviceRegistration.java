/*
 * Gson-mapped payload for registering a device: id, registration token and country code.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;

public class DeviceRegistration {

    @SerializedName("uuid")
    public String uUid;

    @SerializedName("drt")
    public String deviceRegistrationToken;

    @SerializedName("CountryCode")
    public String countryCode;
}
