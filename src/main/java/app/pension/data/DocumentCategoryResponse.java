/*
 * Adds the list of document categories to an ApiResponse; the list stays null when the key is
 * absent.
 */
package app.pension.data;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import app.pension.common.ApiResponse;

public class DocumentCategoryResponse extends ApiResponse {

    @SerializedName("TRDokumentKategoriListe")
    public List<DocumentCategory> kategoriListe = null;
}
