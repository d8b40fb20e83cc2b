/*
 * Maps each anchor of the INSURANCE section to the label that a deep-link anchor extra is matched
 * against.
 */
package app.navigation;

import java.util.Arrays;
import java.util.Optional;

public enum InsuranceAnchor {
    INSURANCE_TOP("Top"),
    INSURANCE_FAVORED("Begunstigelse");

    private final String label;

    InsuranceAnchor(String label) {
        this.label = label;
    }

    /**
     * Compares labels ignoring case, in declaration order, and returns the first match. A null or
     * unknown label gives null; "top" gives INSURANCE_TOP.
     */
    public static InsuranceAnchor findByLabel(final String label) {
        Optional<InsuranceAnchor> found = Arrays.stream(values())
            .filter((InsuranceAnchor it) -> InsuranceAnchor.matchesLabel(label, it))
            .findFirst();
        return found.isPresent() ? found.get() : null;
    }

    private static boolean matchesLabel(String label, InsuranceAnchor anchor) {
        return anchor.getLabel().equalsIgnoreCase(label);
    }

    public String getLabel() {
        return label;
    }
}
