package app.navigation;

import r9.l_2;
import r9.t_2;

public enum HomeAnchor {
    HOME_TOP("Top"),
    HOME_SUSTAINABILITY("Bæredygtighed");

    private final String label;

    HomeAnchor(String label) {
        this.label = label;
    }

    /**
     * Matches labels case-insensitively and returns null when nothing matches. "Top" also occurs
     * in other anchor enums, so lookups stay per enum.
     */
    public static HomeAnchor findByLabel(final String label) {
        t_2<HomeAnchor> found = l_2.b(values())
            .b((HomeAnchor it) -> HomeAnchor.matchesLabel(label, it))
            .findFirst();
        return found.c() ? found.b() : null;
    }

    private static boolean matchesLabel(String value, HomeAnchor t) {
        return t.getLabel().equalsIgnoreCase(value);
    }

    public String getLabel() {
        return label;
    }
}
