/*
 * Gson-mapped contact message. vilRingesOp is a boxed Boolean, so an absent value stays null
 * instead of false.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;

public class ContactRequest {

    @SerializedName("email")
    public String email;

    @SerializedName("body")
    public String body;

    @SerializedName("vilRingesOp")
    public Boolean vilRingesOp;

    @SerializedName("telefon")
    public String telefon;
}
