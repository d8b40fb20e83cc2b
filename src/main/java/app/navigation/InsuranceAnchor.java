package app.navigation;

import r9.l_2;
import r9.t_2;

public enum InsuranceAnchor {
    INSURANCE_TOP("Top"),
    INSURANCE_FAVORED("Begunstigelse");

    private final String label;

    InsuranceAnchor(String label) {
        this.label = label;
    }

    /**
     * Matches labels case-insensitively and returns null when nothing matches. The shared label
     * "Top" resolves only within this enum.
     */
    public static InsuranceAnchor findByLabel(final String label) {
        t_2<InsuranceAnchor> found = l_2.b(values())
            .b((InsuranceAnchor it) -> InsuranceAnchor.matchesLabel(label, it))
            .findFirst();
        return found.c() ? found.b() : null;
    }

    private static boolean matchesLabel(String value, InsuranceAnchor t) {
        return t.getLabel().equalsIgnoreCase(value);
    }

    public String getLabel() {
        return label;
    }
}
