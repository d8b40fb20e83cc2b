package app.pension.data;

import a8.c_2;
import common.AttachmentBase;

public class DisplayItem extends AttachmentBase {

    @c_2("id")
    public String id;

    @c_2("Visningsnavn")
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
