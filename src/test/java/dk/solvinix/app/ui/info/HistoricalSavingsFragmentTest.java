/*
 * Opens the historical savings screen from the home tab's savings graph, either in demo mode or
 * signed in against the StandIn server, and checks the statement amounts and the pie. openSavings
 * clicks the graph and waits until the savings layout is shown, because the signed-in statement
 * loads in the background. assertPie requires the chart's entry count and the legend rows to equal
 * the expected slice count, and the given amount to appear as a line of the screen text. The
 * signed-in tests also count the OpsparingensKontoregnskab requests and edit the server's data
 * before sign-in.
 */
package dk.solvinix.app.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.PieChart;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.HomeFragment;
import dk.solvinix.app.ui.MainActivity;
import dk.solvinix.app.ui.MainScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Historical savings, from the home tab's savings graph: the year's statement and the distribution pie. */
@RunWith(RobolectricTestRunner.class)
public class HistoricalSavingsFragmentTest {

    @Rule
    public final MainScreen.StandIn standIn = new MainScreen.StandIn();

    private static View openSavings(MainActivity main) throws InterruptedException {
        MainScreen.find(main, HomeFragment.class).getView().findViewById(R.id.savings_graph).performClick();
        MainScreen.idle();
        View view = MainScreen.find(main, HistoricalSavingsFragment.class).getView();
        // The layout only becomes visible once the statement has arrived, so waiting on it covers
        // both the demo and the server paths.
        MainScreen.waitFor(() -> view.findViewById(R.id.your_pension_savings_layout).isShown());
        return view;
    }

    private static void assertPie(View view, int slices, String amount) {
        assertEquals(slices, ((PieChart) view.findViewById(R.id.your_pension_pie_chart)).getData().getDataSet().getEntryCount());
        assertEquals(slices, ((LinearLayout) view.findViewById(R.id.your_pension_pie_chat_legends_layout)).getChildCount());
        // The amount must be followed by a line break, so a longer number merely starting with it
        // does not match.
        assertTrue(MainScreen.text(view).contains(amount + "\n"));
    }

    @Test
    public void demoStatementAndPieComeFromTheBundledFile() throws Exception {
        View view = openSavings(MainScreen.startDemo());
        String text = MainScreen.text(view);
        // Demo figures use two decimals, while the server's figures below have none.
        assertTrue(text, text.contains("780.397,00\n") && text.contains("865.626,00\n"));
        assertPie(view, 3, "505.525,00");
    }

    @Test
    public void signedInMembersStatementAndPieComeFromTheServer() throws Exception {
        StandInServer server = standIn.server;
        View view = openSavings(MainScreen.start(MainScreen.signIn(server)));
        // Exactly one request shows the statement is fetched once per opening.
        assertEquals(1, server.getRequests("OpsparingensKontoregnskab").size());
        String text = MainScreen.text(view);
        assertTrue(text, text.contains("618.904\n") && text.contains("684.215\n"));
        assertPie(view, 3, "301.055");
    }

    @Test
    public void aStatementWithoutTheYearToDateStillShowsThePie() throws Exception {
        StandInServer server = standIn.server;
        // Removing KontoudtogAaretTilDato before sign-in makes the server's response lack that
        // field.
        server.getData().getAsJsonObject("OpsparingensKontoregnskab").remove("KontoudtogAaretTilDato");
        assertPie(openSavings(MainScreen.start(MainScreen.signIn(server))), 3, "301.055");
    }

    @Test
    public void leavingBeforeTheStatementArrivesDropsIt() throws Exception {
        StandInServer server = standIn.server;
        MainActivity main = MainScreen.start(MainScreen.signIn(server));
        HomeFragment home = MainScreen.find(main, HomeFragment.class);
        home.getView().findViewById(R.id.savings_graph).performClick();
        // Forces the savings fragment to be added, so its request starts, and then pops it
        // straight away.
        home.getParentFragmentManager().executePendingTransactions();
        home.getParentFragmentManager().popBackStackImmediate();
        // Waits until the request has reached the server, then sleeps and idles, so the late
        // response and any callbacks it posts have run.
        MainScreen.waitFor(() -> server.getRequests("OpsparingensKontoregnskab").size() == 1);
        Thread.sleep(500);
        MainScreen.idle();
        // The late response must not bring the savings screen back.
        assertEquals(null, MainScreen.find(main, HistoricalSavingsFragment.class));
    }
}
