/*
 * Maps each app section to the label that the deeplink extra is matched against in
 * DeepLinkHandler.resolve.
 */
package app.navigation;

import java.util.Arrays;
import java.util.Optional;

public enum Section {
    HOME("Startside"),
    PENSION("Pension"),
    INSURANCE("Forsikringer"),
    PAYMENTS("Indbetalinger"),
    /**
     * MORE has no anchor enum, so resolve never sets an anchor for it.
     */
    MORE("Mere"),
    MESSAGES("Beskeder");

    private final String label;

    Section(String label) {
        this.label = label;
    }

    /**
     * Compares labels ignoring case and returns the first match; a null or unknown label gives
     * null, so "pension" gives PENSION.
     */
    public static Section findByLabel(final String label) {
        Optional<Section> found = Arrays.stream(values())
            .filter((Section it) -> Section.matchesLabel(label, it))
            .findFirst();
        return found.isPresent() ? found.get() : null;
    }

    private static boolean matchesLabel(String label, Section section) {
        return section.getLabel().equalsIgnoreCase(label);
    }

    public String getLabel() {
        return label;
    }
}
