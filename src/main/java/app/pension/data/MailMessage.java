/*
 * Mail message from the API, with two optional attachment lists: bilagsListe of DocumentItem and
 * attachmentListe of DisplayItem. Gson leaves either list null when its key is absent. The helpers
 * treat null and empty lists alike and combine both lists, always bilag first, through the common
 * AttachmentBase type.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import attachments.AttachmentBase;

public class MailMessage implements Serializable {

    @SerializedName("Bilagsliste")
    public List<DocumentItem> bilagsListe;

    @SerializedName("Attachmentliste")
    public List<DisplayItem> attachmentListe;

    @SerializedName("Dato")
    public String dato;

    @SerializedName("Saperionid")
    public String saperionid;

    @SerializedName("Laest")
    public boolean laest;

    @SerializedName("Titel")
    public String titel;

    /**
     * Adds both list sizes, counting null as zero. For example, 2 bilag and a null attachment list
     * give 2.
     */
    public int countDocuments() {
        int counter = 0;
        if (bilagsListe != null) {
            counter += bilagsListe.size();
        }
        if (attachmentListe != null) {
            counter += attachmentListe.size();
        }
        return counter;
    }

    /**
     * Returns a new list holding bilag first and then attachments. The elements are the same
     * objects, not copies. It is empty when both lists are null or empty.
     */
    public ArrayList<AttachmentBase> getAllDocuments() {
        ArrayList<AttachmentBase> documents = new ArrayList<>();
        if (this.bilagsListe != null) documents.addAll(this.bilagsListe);
        if (this.attachmentListe != null) documents.addAll(this.attachmentListe);
        return documents;
    }

    /**
     * Returns null when the list is null or empty, so callers must check.
     */
    public DisplayItem getFirstAttachment() {

        if (this.attachmentListe != null && this.attachmentListe.size() > 0) {
            return this.attachmentListe.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns null when the list is null or empty, the same as getFirstAttachment.
     */
    public DocumentItem getFirstBilag() {

        if (this.bilagsListe != null && this.bilagsListe.size() > 0) {
            return this.bilagsListe.get(0);
        } else {
            return null;
        }
    }

    /**
     * True exactly when countDocuments would be greater than zero.
     */
    public boolean hasDocuments() {
        if (bilagsListe != null && bilagsListe.size() > 0) {
            return true;
        }
        if (attachmentListe != null && attachmentListe.size() > 0) {
            return true;
        }

        return false;
    }
}
