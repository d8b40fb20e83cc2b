package locale;

import dk.solvinix.app.R;

/**
 * The languages the app can be shown in, each under its own name.
 */
public enum Language {
    DANISH("da", "Dansk", R.drawable.flag_da),
    ENGLISH("en", "English", R.drawable.flag_en);

    private final String code;
    private final String displayName;
    private final int flagResId;

    Language(String code, String displayName, int flagResId) {
        this.code = code;
        this.displayName = displayName;
        this.flagResId = flagResId;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getFlagResId() {
        return flagResId;
    }
}
