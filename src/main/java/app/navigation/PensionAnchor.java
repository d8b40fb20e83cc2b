package app.navigation;

import r9.l_2;
import r9.t_2;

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
     * Labels containing spaces must match in full, spaces included; only letter case is ignored.
     * Returns null when nothing matches.
     */
    public static PensionAnchor findByLabel(final String label) {
        t_2<PensionAnchor> found = l_2.b(values())
            .b((PensionAnchor it) -> PensionAnchor.matchesLabel(label, it))
            .findFirst();
        return found.c() ? found.b() : null;
    }

    private static boolean matchesLabel(String value, PensionAnchor t) {
        return t.getLabel().equalsIgnoreCase(value);
    }

    public String getLabel() {
        return label;
    }
}
