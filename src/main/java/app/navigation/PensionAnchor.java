/*
 * Maps each anchor of the PENSION section to the label that a deep-link anchor extra is matched
 * against.
 */
package app.navigation;

import java.util.Arrays;
import java.util.Optional;

public enum PensionAnchor {
    PENSION_TOP("Top"),
    PENSION_SAVE_EXTRA("Spar ekstra op"),
    PENSION_COUNTDOWN("Nedtæller"),
    PENSION_FREE_CHOICE("Fritvalg"),
    PENSION_PENSION_INFO("Pensionsinfo");

    private final String label;

    PensionAnchor(String label) {
        this.label = label;
    }

    /**
     * Compares whole labels ignoring case and returns the first match, or null. A multi-word label
     * must match spaces exactly: "spar ekstra op" resolves, "sparekstraop" does not.
     */
    public static PensionAnchor findByLabel(final String label) {
        Optional<PensionAnchor> found = Arrays.stream(values())
            .filter((PensionAnchor it) -> PensionAnchor.matchesLabel(label, it))
            .findFirst();
        return found.isPresent() ? found.get() : null;
    }

    private static boolean matchesLabel(String label, PensionAnchor anchor) {
        return anchor.getLabel().equalsIgnoreCase(label);
    }

    public String getLabel() {
        return label;
    }
}
