/*
 * Maps each anchor of the HOME section to the label that a deep-link anchor extra is matched
 * against.
 */
package app.navigation;

import java.util.Arrays;
import java.util.Optional;

public enum HomeAnchor {
    HOME_TOP("Top"),
    HOME_SUSTAINABILITY("Bæredygtighed");

    private final String label;

    HomeAnchor(String label) {
        this.label = label;
    }

    /**
     * Compares labels ignoring case, in declaration order, and returns the first match. A null or
     * unknown label gives null; "TOP" gives HOME_TOP.
     */
    public static HomeAnchor findByLabel(final String label) {
        Optional<HomeAnchor> found = Arrays.stream(values())
            .filter((HomeAnchor it) -> HomeAnchor.matchesLabel(label, it))
            .findFirst();
        return found.isPresent() ? found.get() : null;
    }

    private static boolean matchesLabel(String label, HomeAnchor anchor) {
        return anchor.getLabel().equalsIgnoreCase(label);
    }

    public String getLabel() {
        return label;
    }
}
