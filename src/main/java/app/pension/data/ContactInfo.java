/*
 * Holds phone, email and newsletter choice from JSON; the boxed Boolean stays null when the key is
 * absent.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;

public class ContactInfo {

    @SerializedName("Telefon")
    public String telefon;

    @SerializedName("Email")
    public String email;

    @SerializedName("NyhedsbrevValgt")
    public Boolean nyhedsbrevValgt;

}
