/*
 * Checks the insurance tab on demo data through the MainScreen helpers. The flattened text of the
 * tab's visible views is searched for cover amounts and a beneficiary line. Blanked profile fields
 * must produce the empty-state text, and a row's info button must open its info fragment. The last
 * test checks that two requests for the same scroll anchor leave the view at the top.
 */
package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.data.DataManager;
import app.navigation.InsuranceAnchor;
import app.pension.data.MemberProfile;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.info.InfoHealthcareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The insurance tab in demo: the member's cover from the profile and policy data. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceFragmentTest {

    @Test
    public void showsTheCoverAndOpensTheInfoOfARow() throws Exception {
        MainActivity main = MainScreen.startDemo();
        MainScreen.selectTab(main, 2);
        InsuranceFragment insurance = MainScreen.find(main, InsuranceFragment.class);
        // text() ends each visible TextView's text with a newline, so a trailing newline means the
        // amount ends that view's text.
        String text = MainScreen.text(insurance.getView());
        // The whole text is passed as the failure message, so a failed assertion prints what the
        // tab showed.
        assertTrue(text, text.contains("150.000\n"));
        assertTrue(text, text.contains("300.000\n") && text.contains("21.600\n"));
        assertTrue(text, text.contains("650.000\n"));
        assertTrue(text, text.contains("Ægtefælle eller samlever\n"));

        // findViewById returns the first match, so searching inside the healthcare header picks
        // that row's info button.
        insurance.getView().findViewById(R.id.healthcare_header).findViewById(R.id.info).performClick();
        MainScreen.idle();
        assertNotNull(MainScreen.find(main, InfoHealthcareFragment.class));
    }

    @Test
    public void withoutCoverSaysSo() throws Exception {
        Intent demo = MainScreen.demoEntry();
        MemberProfile profile = DataManager.getDefault().getForsideData();
        // The profile is changed after demoEntry loads it and before the screen starts, so the tab
        // is first built without cover.
        profile.kritisksygdom = profile.taeEngangsbeloeb = profile.taeLoebende = profile.doedEngangsbeloeb = "";
        MainActivity main = MainScreen.start(demo);
        MainScreen.selectTab(main, 2);
        String text = MainScreen.text(MainScreen.find(main, InsuranceFragment.class).getView());
        assertTrue(text, text.contains(main.getString(R.string.insurance_empty)));
        assertFalse(text, text.contains("150.000"));
    }

    @Test
    public void twoLinksInARowScrollOnce() throws Exception {
        MainActivity main = MainScreen.startDemo();
        MainScreen.selectTab(main, 2);
        InsuranceFragment insurance = MainScreen.find(main, InsuranceFragment.class);
        // The same anchor is set twice before the looper runs. After a second of idling, the view
        // sits at scroll 0, the top anchor's position.
        insurance.setScrollTarget(InsuranceAnchor.INSURANCE_TOP);
        insurance.setScrollTarget(InsuranceAnchor.INSURANCE_TOP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, insurance.scrollView.getScrollY());
    }
}
