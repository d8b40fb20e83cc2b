package app.pension.data;

import java.io.Serializable;
import json.JsonName;

/**
 * Serializable so that DocumentCategory lists containing it can be serialized.
 */
public class DocumentItem2 implements Serializable {

    @JsonName("id")
    public String id;

    /**
     * The JSON key Visningsnavn is mapped onto the field navn.
     */
    @JsonName("Visningsnavn")
    public String navn;

    @JsonName("Url")
    public String url;
}
