/*
 * Supplies the id and display name that AttachmentBase asks for, taken straight from the JSON keys
 * id and Visningsnavn; either may be null.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import attachments.AttachmentBase;

public class DisplayItem extends AttachmentBase {

    @SerializedName("id")
    public String id;

    @SerializedName("Visningsnavn")
    public String visningsNavn;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return visningsNavn;
    }
}
