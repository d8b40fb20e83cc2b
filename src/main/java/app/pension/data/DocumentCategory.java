package app.pension.data;

import java.io.Serializable;
import java.util.List;
import json.JsonName;

/**
 * Serializable, so every element type in trDokumentListe must be serializable too.
 */
public class DocumentCategory implements Serializable {

    @JsonName("TRDokumentKategoriNavn")
    public String navn;

    @JsonName("TRDokumentListe")
    public List<DocumentItem2> trDokumentListe;

}
