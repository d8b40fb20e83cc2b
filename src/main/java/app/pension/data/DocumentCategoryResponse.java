package app.pension.data;

import java.util.List;
import json.JsonName;
import response.ApiResponse;

/**
 * The list starts as null and stays null unless the JSON mapping fills it. Callers must handle
 * null as well as empty.
 */
public class DocumentCategoryResponse extends ApiResponse {

    @JsonName("TRDokumentKategoriListe")
    public List<DocumentCategory> kategoriListe = null;
}
