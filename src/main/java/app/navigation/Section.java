package app.navigation;

import r9.l_2;
import r9.t_2;

public enum Section {
    HOME("Startside"),
    PENSION("Pension"),
    INSURANCE("Forsikringer"),
    PAYMENTS("Indbetalinger"),
    MORE("Mere"),
    MESSAGES("Beskeder");

    private final String label;

    Section(String label) {
        this.label = label;
    }

    /**
     * Matches labels case-insensitively, in declaration order. Returns null when nothing matches,
     * including for a null label.
     */
    public static Section findByLabel(final String label) {
        t_2<Section> found = l_2.b(values())
            .b((Section it) -> Section.matchesLabel(label, it))
            .findFirst();
        return found.c() ? found.b() : null;
    }

    private static boolean matchesLabel(String value, Section t) {
        return t.getLabel().equalsIgnoreCase(value);
    }

    public String getLabel() {
        return label;
    }
}
