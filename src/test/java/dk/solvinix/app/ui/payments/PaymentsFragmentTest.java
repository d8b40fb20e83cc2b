/*
 * Drives the demo data through the payments tab (tab 3) and reads the text shown by
 * PaymentsFragment and its child fragments using MainScreen.text. The first test checks the first
 * year's row and expands a second year. It then switches between the in and out tabs, checking
 * that only the selected sub-fragment stays in the fragment manager. The second test stores a
 * report summary with empty lists before the activity starts. The third recreates the activity and
 * checks that the child fragments are not added twice.
 */
package dk.solvinix.app.ui.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.DataManager;
import app.pension.data.ReportSummary;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.MainActivity;
import dk.solvinix.app.ui.MainScreen;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The payments tab in demo: payments in by year with their sums, payouts, and the switch between them. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsFragmentTest {

    @Test
    public void showsPaymentsInByYearAndSwitchesToPayouts() throws Exception {
        MainActivity main = MainScreen.startDemo();
        MainScreen.selectTab(main, 3);
        PaymentsFragment payments = MainScreen.find(main, PaymentsFragment.class);
        String in = MainScreen.text(payments.getView());
        // The expected text joins fields with newlines, so one contains() checks several
        // neighbouring fields in the order MainScreen.text gives them: a year, two dates and an
        // amount. The whole screen text is passed as the failure message.
        assertTrue(in, in.contains("2026\n01.10.2026\n30.11.2026\n10.400\n"));
        assertTrue(in, in.contains("Kastaniegården Ældrecenter ApS\n"));
        // This is a sum shown for the year. The third test counts how many times the same figure
        // appears.
        assertTrue(in, in.contains("57.200\n"));
        RecyclerView years = MainScreen.find(main, PaymentsInSubFragment.class).getView().findViewById(R.id.recycler_view);
        // Row 1 is the second year in the list. Clicking its expand button and then idling the
        // looper puts its amounts into the row before the row's text is read.
        years.getChildAt(1).findViewById(R.id.expand_collapse).performClick();
        MainScreen.idle();
        String year2025 = MainScreen.text(years.getChildAt(1));
        // Each amount is followed by a space and the currency name from the resources. Using the
        // resource makes the check follow whatever text that string has.
        assertTrue(year2025, year2025.contains("55.752 " + main.getString(R.string.danish_currency_name)));
        assertTrue(year2025, year2025.contains("60.600 " + main.getString(R.string.danish_currency_name)));

        payments.getView().findViewById(R.id.payment_out_tab).performClick();
        MainScreen.idle();
        // Switching to payouts must replace the in sub-fragment rather than sit beside it, so find
        // gives null for it afterwards.
        assertTrue(MainScreen.find(main, PaymentsInSubFragment.class) == null);
        String out = MainScreen.text(MainScreen.find(main, PaymentsOutSubFragment.class).getView());
        assertTrue(out, out.contains("27.02.2026\n14.400\n"));
        // The account line is built from the same format string the screen uses, with the demo
        // account as its argument.
        assertTrue(out, out.contains(main.getString(R.string.payments_account_prefix, "5479-0004123987")));

        payments.getView().findViewById(R.id.payment_in_tab).performClick();
        MainScreen.idle();
        // Switching back removes the out sub-fragment in the same way.
        assertTrue(MainScreen.find(main, PaymentsOutSubFragment.class) == null);
    }

    @Test
    public void withoutPaymentsSaysSoAndHasNoPayoutTab() throws Exception {
        // demoEntry is called before the empty summary is stored, and the activity starts only
        // after that. The screen therefore reads the empty lists from DataManager when it starts.
        Intent demo = MainScreen.demoEntry();
        ReportSummary none = new ReportSummary();
        none.delindberetningslister = new ArrayList<>();
        none.udbetalingslister = new ArrayList<>();
        DataManager.getDefault().setDelindberetningData(none);
        MainActivity main = MainScreen.start(demo);
        MainScreen.selectTab(main, 3);
        View view = MainScreen.find(main, PaymentsFragment.class).getView();
        // With no payments, the row holding the in and out tabs is hidden with GONE.
        assertEquals(View.GONE, view.findViewById(R.id.payment_tab_wrapper).getVisibility());
        String text = MainScreen.text(view);
        assertTrue(text, text.contains(main.getString(R.string.payments_empty_list)));
        // The demo's first amount must not appear, which shows that the empty summary replaced the
        // demo data.
        assertFalse(text, text.contains("10.400"));
    }

    @Test
    public void aRecreatedScreenHoldsOnePairOfSubScreens() throws Exception {
        // setup() takes the activity through create, start and resume, just as a launch would.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, MainScreen.demoEntry()).setup();
        MainScreen.selectTab(controller.get(), 3);
        // recreate() destroys and rebuilds the activity the way a configuration change does. The
        // fragments it held are restored, and the screen must not add a second set on top of them.
        controller.recreate();
        MainScreen.idle();
        PaymentsFragment payments = MainScreen.find(controller.get(), PaymentsFragment.class);
        // The child fragment manager must hold exactly two fragments after the rebuild. Restored
        // children plus newly added ones would give more than two.
        assertEquals(2, payments.getChildFragmentManager().getFragments().size());
        String in = MainScreen.text(payments.getView());
        // When the first and last index of the sum are equal, the sum is shown once. A duplicated
        // list would give two different positions.
        assertEquals(in.indexOf("57.200\n"), in.lastIndexOf("57.200\n"));
    }
}
