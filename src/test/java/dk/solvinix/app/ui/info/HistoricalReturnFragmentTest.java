/*
 * Opens the historical return screen from the home tab's return box and checks the years and this
 * year's months, in kroner and percent. The demo data is fixed, while the screen follows the
 * clock's year, so the first test shifts every quoted year in the front-page data to end at the
 * current year. It does this by a JSON round trip before opening the screen. A second test empties
 * the yearly list to check that the kroner and percent tabs still switch. A third calls
 * buildReturns directly on flat lists.
 */
package dk.solvinix.app.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.DataManager;
import app.data.DateFormatter;
import app.pension.data.MemberProfile;
import app.pension.data.MonthlyReturn;
import app.pension.data.ReturnByYearAndMonth;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.HomeFragment;
import dk.solvinix.app.ui.MainActivity;
import dk.solvinix.app.ui.MainScreen;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import returns.ReturnEntry;
import ui.pension.PensionOverviewHeader;

/** Historical return, from the home tab's return box: returns by year and the months of this year. */
@RunWith(RobolectricTestRunner.class)
public class HistoricalReturnFragmentTest {

    @Test
    public void showsTheLastFiveYearsAndThisYearsMonthsInKronerAndPercent() throws Exception {
        MainActivity main = MainScreen.startDemo();
        // The screen shows the months of the clock's year, so the demo data's years move to end at this year.
        int year = LocalDate.now().getYear();
        // The list alternates year and amount, so the entry at size - 2 is the last year.
        List<String> years = DataManager.getDefault().getAfkastAarIKroner();
        // Example: if the list ends "2022", "x" and the clock says 2025, shift is 3.
        int shift = year - Integer.parseInt(years.get(years.size() - 2));
        // Serialises the profile, replaces every quoted string of the form 20dd with that year
        // plus shift, and parses it back into a MemberProfile; unquoted numbers and longer date
        // strings are left as they are.
        String json = DateFormatter.createGson().toJson(DataManager.getDefault().getForsideData());
        DataManager.getDefault().setForsideData(DateFormatter.createGson().fromJson(Pattern.compile("\"(20\\d\\d)\"").matcher(json)
                .replaceAll(old -> "\"" + (Integer.parseInt(old.group(1)) + shift) + "\""), MemberProfile.class));
        MainScreen.find(main, HomeFragment.class).getView().findViewById(R.id.return_wrapper).performClick();
        MainScreen.idle();
        View view = MainScreen.find(main, HistoricalReturnFragment.class).getView();
        // Five columns, year1 to year5, run from year - 4 to the current year.
        assertEquals(String.valueOf(year - 4), ((TextView) view.findViewById(R.id.year1)).getText().toString());
        assertEquals(String.valueOf(year), ((TextView) view.findViewById(R.id.year5)).getText().toString());

        // get() throws if the shift did not produce an entry for the current year.
        ReturnByYearAndMonth thisYear = DataManager.getDefault().getAfkastFordeltPaaAarOgMaaneder().stream()
                .filter(returns -> returns.getYear().equals(String.valueOf(year))).findFirst().get();
        // The first child of the layout is the current year's header, with one child row per
        // month.
        PensionOverviewHeader header = (PensionOverviewHeader) ((LinearLayout) view.findViewById(R.id.return_year_by_year_data_layout)).getChildAt(0);
        assertEquals(thisYear.getMaaned().size(), header.getChildItemsLayout().getChildCount());
        MonthlyReturn last = thisYear.getMaaned().get(thisYear.getMaaned().size() - 1);
        // The last month's kroner value must appear followed by a line break; after switching to
        // percent, the value is followed by a line break and "%".
        assertTrue(MainScreen.text(header).contains(last.getAfkastMaanedIKroner() + "\n"));

        view.findViewById(R.id.show_percent).performClick();
        MainScreen.idle();
        assertTrue(MainScreen.text(header).contains(last.getAfkastMaanedIProcent() + "\n%"));
    }

    @Test
    public void withoutYearlyReturnsTheTabsStillSwitch() throws Exception {
        MainActivity main = MainScreen.start(MainScreen.demoEntry());
        // Empties the yearly kroner list before the screen opens, so the tabs are switched with no
        // yearly data at all.
        DataManager.getDefault().getForsideData().afkastAarIKroner = new ArrayList<>();
        MainScreen.find(main, HomeFragment.class).getView().findViewById(R.id.return_wrapper).performClick();
        MainScreen.idle();
        View view = MainScreen.find(main, HistoricalReturnFragment.class).getView();
        view.findViewById(R.id.show_percent).performClick();
        MainScreen.idle();
        view.findViewById(R.id.show_kroner).performClick();
        MainScreen.idle();
        // With no years, the first year column stays empty rather than failing.
        assertEquals("", ((TextView) view.findViewById(R.id.year1)).getText().toString());
    }

    @Test
    public void buildReturnsPairsEachYearWithItsAmounts() {
        // Both lists alternate year and value. "-1.500" reads as -1500 kroner, with the dot as a
        // thousands separator, and "6,1" reads as 6.1 percent, with the comma as the decimal mark.
        List<ReturnEntry> returns = new HistoricalReturnFragment().buildReturns(
                Arrays.asList("2024", "-1.500", "2025", "12.250"), Arrays.asList("2024", "-0,8", "2025", "6,1"));
        assertEquals(2, returns.size());
        assertEquals("2024", returns.get(0).year);
        assertEquals(-1500, returns.get(0).getKroner());
        assertEquals("2025", returns.get(1).year);
        assertEquals(6.1, returns.get(1).getPercent(), 0.001);
    }
}
