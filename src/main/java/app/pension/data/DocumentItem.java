/*
 * Document attachment whose id and display name come out through the AttachmentBase accessors, so
 * MailMessage can list it together with other attachment kinds.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import attachments.AttachmentBase;

public class DocumentItem extends AttachmentBase {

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
