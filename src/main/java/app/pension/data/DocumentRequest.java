package app.pension.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson-mapped request naming a recipient email and the ids of the documents to send.
 */
public class DocumentRequest {

    @SerializedName("ModtagerEmail")
    public String email;

    @SerializedName("DokumentIdListe")
    public List<String> documentIdList;
}
