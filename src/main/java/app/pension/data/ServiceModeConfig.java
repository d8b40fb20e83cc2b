package app.pension.data;

import com.google.gson.annotations.SerializedName;
import app.pension.common.ApiResponse;

/**
 * Service-mode settings from the API: texts and nullable flags.
 */
public class ServiceModeConfig extends ApiResponse {

    @SerializedName("NotificationTextAndroid")
    public String notificationText;

    @SerializedName("InServicemodeTextAndroid")
    public String inServicemodeText;

    @SerializedName("IsInServicemodeAndroid")
    public Boolean isInServicemode;

    /**
     * Starts as false because Gson builds the object through its implicit no-argument constructor.
     * isInServicemode has no such default and stays null when absent.
     */
    @SerializedName("ShowNotificationAndroid")
    public Boolean showNotification = false;
}
