/*
 * One named group of documents from JSON with its items; Serializable, like DocumentItem2, so it
 * can go through Java serialization.
 */
package app.pension.data;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class DocumentCategory implements Serializable {

    @SerializedName("TRDokumentKategoriNavn")
    public String navn;

    @SerializedName("TRDokumentListe")
    public List<DocumentItem2> trDokumentListe;

}
