/*
 * Subclasses supply the id and the display name; being Serializable lets them travel in Intent
 * extras and Bundles.
 */
package attachments;

import java.io.Serializable;

/**
 * An attachment of a letter (a bilag or an attachment): its id and the name shown for it.
 */
public abstract class AttachmentBase implements Serializable {

    public abstract String getId();

    public abstract String getDisplayName();
}
