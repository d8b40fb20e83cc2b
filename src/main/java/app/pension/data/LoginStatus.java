/*
 * Login-state payload whose single field carries a fixed LoginType string. The constructor is
 * protected, so callers outside the package and its subclasses use the four factories, each
 * creating a fresh instance with its own constant.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;

public class LoginStatus {

    @SerializedName("LoginType")
    public String loginType;

    /**
     * Stores the text unchecked. The factories below are the only callers shown.
     */
    protected LoginStatus(String loginType) {
        this.loginType = loginType;
    }

    public static LoginStatus createBiometriPin() {
        return new LoginStatus("BiometriPIN");
    }

    public static LoginStatus createMitIdFailure() {
        return new LoginStatus("MitIDFejl");
    }

    public static LoginStatus createMitIdLogin() {
        return new LoginStatus("MitIDLogin");
    }

    public static LoginStatus createMitIdSuccess() {
        return new LoginStatus("MitIDSucces");
    }

}
