/*
 * Lists the known policy states and looks one up from text by case-insensitive name.
 */
package app.pension.data;

import android.text.TextUtils;
import localization.LocaleHelper;
import java.util.Arrays;
import java.util.Optional;

public enum PolicyStatus {
    Aktiv,
    Hvilende,
    BFD,
    Selvbetaler,
    Invalid,
    Alderspension;

    public static PolicyStatus fromName(String name) {
        if (TextUtils.isEmpty(name)) return null;

        // Both sides are lowercased with the same locale, so "AKTIV" or "aktiv" finds Aktiv; text
        // matching no constant yields null rather than an exception, unlike valueOf.
        Optional<PolicyStatus> first = Arrays.stream(values()).filter((policyStatus) -> {
            return policyStatus.name().toLowerCase(LocaleHelper.getLocale()).equals(name.toLowerCase(LocaleHelper.getLocale()));
        }).findFirst();

        return first.isPresent() ? first.get() : null;
    }
}
