/*
 * One document entry from JSON: its id, display name and URL, all kept as text.
 */
package app.pension.data;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class DocumentItem2 implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("Visningsnavn")
    public String navn;

    @SerializedName("Url")
    public String url;
}
