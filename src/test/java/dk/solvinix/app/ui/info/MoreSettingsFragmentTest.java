/*
 * Runs the More tab's settings screen under Robolectric with a Danish resource qualifier and
 * checks which language its rows are shown in. The first test picks a language in the dialog,
 * confirms it, and follows the captured restart intent into a fresh MainActivity. The second
 * stores Danish before launch on an English-qualified device and reads the biometric login row.
 * Both tests store a locale in AppPreferences, so the @After hook must clear it before the next
 * test runs.
 */
package dk.solvinix.app.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.AppPreferences;
import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.MainActivity;
import dk.solvinix.app.ui.MainScreen;
import localization.LocaleHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

/** More › Settings on a Danish device, and in Danish chosen on an English one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "da")
public class MoreSettingsFragmentTest {

    /** The chosen language outlives a test's application here (AppPreferences keeps its preferences). */
    @After
    public void deviceLanguage() {
        // Sets the stored choice back to null after every test. The first test's opening check
        // expects the Danish text that comes from the da qualifier alone, and an English choice
        // left behind by an earlier test would change that text.
        AppPreferences.getInstance().setLocale(null);
    }

    private static String settingsRow(MainActivity main) {
        // Selecting tab 4 is what puts the settings row into the activity before it is read. The
        // second test calls this helper only for that effect and ignores the returned text.
        MainScreen.selectTab(main, 4);
        return ((TextView) main.findViewById(R.id.more_settings_outer)).getText().toString();
    }

    @Test
    public void choosingEnglishIsKeptAndTheAppRestartsInEnglish() {
        MainActivity main = MainScreen.startDemo();
        // No language has been chosen yet, so this row follows the device's da qualifier.
        assertEquals("Indstillinger", settingsRow(main));
        main.findViewById(R.id.more_settings_outer).performClick();
        MainScreen.idle();
        main.findViewById(R.id.choose_language_outer).performClick();
        MainScreen.idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView list = dialog.findViewById(R.id.locale_recycler_view);
        // The RecyclerView is measured and laid out by hand, at 500 by 500 pixels, so that it has
        // child rows. getChildAt(1) below needs those rows to exist.
        list.measure(0, 0);
        list.layout(0, 0, 500, 500);
        // Child 1 is the second row of the locale list. The assertion after OK expects the stored
        // locale to be "en", so the test relies on that row being English.
        list.getChildAt(1).findViewById(R.id.radio_button).performClick();
        dialog.findViewById(R.id.button_ok).performClick();
        MainScreen.idle();

        assertEquals("en", AppPreferences.getInstance().getLocale());
        // The restart intent is taken from the old activity's shadow rather than by waiting for a
        // new screen.
        Intent restart = shadowOf(main).getNextStartedActivity();
        // The flags are masked and compared with the combined value, so both NEW_TASK and
        // CLEAR_TASK must be set. An intent carrying only one of them fails.
        assertTrue((restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK))
                == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // A new MainActivity started from the captured intent reads the stored "en" choice, so the
        // same row now shows the English text.
        assertEquals("Settings", settingsRow(MainScreen.start(restart)));
    }

    @Test
    @Config(qualifiers = "en")
    public void onAnEnglishDeviceWithDanishChosenTheBiometricLoginRowIsDanish() {
        // The Danish choice is stored before the activity exists, so it overrides the en qualifier
        // from the very first screen.
        AppPreferences.getInstance().setLocale(LocaleHelper.DANISH);
        // The BiometricManager shadow is told it can authenticate before the activity starts. This
        // way the settings screen already sees a device with biometric support when it builds its
        // rows.
        ShadowBiometricManager biometrics = Shadow.extract(App.getInstance().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        MainActivity main = MainScreen.startDemo();
        settingsRow(main);
        main.findViewById(R.id.more_settings_outer).performClick();
        MainScreen.idle();
        assertEquals("Log ind med biometri", ((TextView) main.findViewById(R.id.biometric_text)).getText().toString());
    }
}
