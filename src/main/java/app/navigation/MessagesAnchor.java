/*
 * Maps the single anchor of the MESSAGES section to the label that a deep-link anchor extra is
 * matched against.
 */
package app.navigation;

import java.util.Arrays;
import java.util.Optional;

public enum MessagesAnchor {
    MESSAGES_TOP("Top");

    private final String label;

    MessagesAnchor(String label) {
        this.label = label;
    }

    /**
     * With one constant, only a label equal to Top ignoring case resolves; anything else,
     * including null, gives null.
     */
    public static MessagesAnchor findByLabel(final String label) {
        Optional<MessagesAnchor> found = Arrays.stream(values())
            .filter((MessagesAnchor it) -> MessagesAnchor.matchesLabel(label, it))
            .findFirst();
        return found.isPresent() ? found.get() : null;
    }

    private static boolean matchesLabel(String label, MessagesAnchor anchor) {
        return anchor.getLabel().equalsIgnoreCase(label);
    }

    public String getLabel() {
        return label;
    }
}
