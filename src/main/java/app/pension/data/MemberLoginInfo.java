/*
 * Login lookup result from the API: identity fields, a nullable error code with its message, and a
 * permission flag that defaults to false.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;

public class MemberLoginInfo {

    @SerializedName("Cpr")
    public String cpr;
    @SerializedName("Initialer")
    public String initialer;
    @SerializedName("FejlKode")
    public Integer fejlKode;
    @SerializedName("Fejlbesked")
    public String fejlbesked;
    @SerializedName("AnsatMaaLoggeIndForMedlem")
    public boolean ansatMaaLoggeIndForMedlem;

}
