package app.navigation;

import r9.l_2;
import r9.t_2;

public enum MessagesAnchor {
    MESSAGES_TOP("Top");

    private final String label;

    MessagesAnchor(String label) {
        this.label = label;
    }

    /**
     * Only "Top" is known, matched ignoring case. Any other label, or null, gives null.
     */
    public static MessagesAnchor findByLabel(final String label) {
        t_2<MessagesAnchor> found = l_2.b(values())
            .b((MessagesAnchor it) -> MessagesAnchor.matchesLabel(label, it))
            .findFirst();
        return found.c() ? found.b() : null;
    }

    private static boolean matchesLabel(String value, MessagesAnchor t) {
        return t.getLabel().equalsIgnoreCase(value);
    }

    public String getLabel() {
        return label;
    }
}
