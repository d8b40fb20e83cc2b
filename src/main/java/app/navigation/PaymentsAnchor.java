/*
 * Maps the single anchor of the PAYMENTS section to the label that a deep-link anchor extra is
 * matched against.
 */
package app.navigation;

import java.util.Arrays;
import java.util.Optional;

public enum PaymentsAnchor {
    PAYMENTS_TOP("Top");

    private final String label;

    PaymentsAnchor(String label) {
        this.label = label;
    }

    /**
     * With one constant, only a label equal to Top ignoring case resolves; anything else,
     * including null, gives null.
     */
    public static PaymentsAnchor findByLabel(final String label) {
        Optional<PaymentsAnchor> found = Arrays.stream(values())
            .filter((PaymentsAnchor it) -> PaymentsAnchor.matchesLabel(label, it))
            .findFirst();
        return found.isPresent() ? found.get() : null;
    }

    private static boolean matchesLabel(String label, PaymentsAnchor anchor) {
        return anchor.getLabel().equalsIgnoreCase(label);
    }

    public String getLabel() {
        return label;
    }
}
