package app.navigation;

import r9.l_2;
import r9.t_2;

public enum PaymentsAnchor {
    PAYMENTS_TOP("Top");

    private final String label;

    PaymentsAnchor(String label) {
        this.label = label;
    }

    /**
     * Only "Top" is known, matched ignoring case. Any other label, or null, gives null.
     */
    public static PaymentsAnchor findByLabel(final String label) {
        t_2<PaymentsAnchor> found = l_2.b(values())
            .b((PaymentsAnchor it) -> PaymentsAnchor.matchesLabel(label, it))
            .findFirst();
        return found.c() ? found.b() : null;
    }

    private static boolean matchesLabel(String value, PaymentsAnchor t) {
        return t.getLabel().equalsIgnoreCase(value);
    }

    public String getLabel() {
        return label;
    }
}
