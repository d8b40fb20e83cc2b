package app.pension.data;

import json.JsonName;

/**
 * nyhedsbrevValgt is a boxed Boolean, so null is possible besides true and false.
 */
public class ContactInfo {

    @JsonName("Telefon")
    public String telefon;

    @JsonName("Email")
    public String email;

    @JsonName("NyhedsbrevValgt")
    public Boolean nyhedsbrevValgt;

}
