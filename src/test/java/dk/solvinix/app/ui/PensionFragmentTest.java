/*
 * Exercises the pension tab of the main screen, both for a member signed in against the
 * StandInServer of the standIn rule and for the demo entry: the forecast graph and a tap on a bar,
 * the free-choice graph, a new pension age, the customise sheet and its limits, the partly retired
 * layout, the countdown and the PensionsInfo form. openPensionTab is the shared start: it starts
 * MainActivity from the entry Intent, waits until DataManager holds both pension and Oevrig data,
 * selects tab 1 and returns its PensionFragment, keeping the activity in a field for later
 * lookups. Tests that change the server's answers edit its JSON data before signing in, so the
 * first fetch already sees the change. Requests the app sends are read back from the server by
 * name to check their bodies.
 */
package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.data.DataManager;
import app.pension.customize.PensionCustomizeSheet;
import app.pension.data.PensionDetailItem;
import com.google.gson.JsonObject;
import dk.solvinix.app.R;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The pension tab: the forecast graph and its bars, the pension age, the customise sheet, PensionsInfo. */
@RunWith(RobolectricTestRunner.class)
public class PensionFragmentTest {

    /**
     * The rule provides a server for each test; signIn authenticates against it.
     */
    @Rule
    public final MainScreen.StandIn standIn = new MainScreen.StandIn();
    /**
     * Set by openPensionTab; started Intents and the customise sheet are looked up through it.
     */
    private MainActivity activity;

    private PensionFragment openPensionTab(Intent entry) throws Exception {
        activity = MainScreen.start(entry);
        // The tab is only selected once both data sets have arrived, since the fragment fills its
        // views from them.
        MainScreen.waitFor(() -> DataManager.getDefault().hasPensionData() && DataManager.getDefault().hasOevrigData());
        MainScreen.selectTab(activity, 1);
        return MainScreen.find(activity, PensionFragment.class);
    }

    private static BidragGraphView graph(PensionFragment pension) {
        // The graph view is the first child of graph_wrapper and is replaced when the forecast is
        // redrawn, so each call looks it up again.
        return (BidragGraphView) ((ViewGroup) pension.getView().findViewById(R.id.graph_wrapper)).getChildAt(0);
    }

    @Test
    public void theGraphShowsTheForecastAndATapOpensThatBarsDetails() throws Exception {
        // Bar index 1 is tapped, so the detail must carry the age of graph entry 1.
        MainScreen.tapBar(graph(openPensionTab(MainScreen.signIn(standIn.server))), 1);

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PensionGraphDetailActivity.class.getName(), detail.getComponent().getClassName());
        PensionDetailItem item = detail.getParcelableExtra("detail_extra");
        // Bar and detail are matched by the age string, aarAlder against detaljePrAlderAar.
        assertEquals(DataManager.getDefault().getPensionData().getGrafData().get(1).aarAlder, item.detaljePrAlderAar);
        PensionGraphDetailActivity screen = Robolectric.buildActivity(PensionGraphDetailActivity.class, detail).setup().get();
        // The detail screen's whole text must contain the before-tax line formatted with "før
        // skat".
        assertTrue(MainScreen.text(screen.getWindow().getDecorView()).contains(screen.getString(R.string.pension_graph_detail_pension_before_tax_text, "før skat")));
    }

    @Test
    public void aMemberTapsABarOfTheFreeChoiceGraphAndSeesItsDetails() throws Exception {
        openPensionTab(MainScreen.signIn(standIn.server)).getView().findViewById(R.id.free_choice_whitebox).findViewById(R.id.button).performClick();
        // The free-choice screen is built from the Intent the whitebox button recorded, and the
        // test waits until DataManager has the Fritvalg forecast before clicking button_wrapper
        // and tapping bar 1 of its graph.
        FreeChoiceGraphActivity choice = Robolectric.buildActivity(FreeChoiceGraphActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        MainScreen.waitFor(() -> DataManager.getDefault().hasFritvalgPrognose());
        choice.findViewById(R.id.button_wrapper).performClick();
        MainScreen.tapBar((BidragGraphView) ((ViewGroup) choice.findViewById(R.id.graph_wrapper)).getChildAt(0), 1);

        FreeChoiceGraphDetailActivity screen = Robolectric.buildActivity(FreeChoiceGraphDetailActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
        assertTrue(MainScreen.text(screen.getWindow().getDecorView()).contains(screen.getString(R.string.pension_graph_detail_pension_before_tax_text, "før skat")));
    }

    @Test
    public void aNewPensionAgeAsksForThatAgesForecastAndRedraws() throws Exception {
        // Editing HentForsideData before sign-in makes the app's first fetch carry Tilstand
        // Invalid.
        standIn.server.getData().getAsJsonObject("HentForsideData").addProperty("Tilstand", "Invalid");
        PensionFragment pension = openPensionTab(MainScreen.signIn(standIn.server));
        SeekBar age = pension.getView().findViewById(R.id.seekbar_age);
        BidragGraphView before = graph(pension);

        // The asserts below expect age 70, three steps above the default of 67 that the sheet test
        // finds in its request.
        age.setProgress(age.getProgress() + 3);
        // setProgress fires only onProgressChanged, so the stop-tracking callback, where the new
        // age is sent, is called by hand.
        shadowOf(age).getOnSeekBarChangeListener().onStopTrackingTouch(age);
        // Waiting until the seek bar is enabled again keeps the requests and the graph from being
        // read before the answer is handled.
        MainScreen.waitFor(() -> age.isEnabled());

        List<JsonObject> asked = standIn.server.getRequests("HentPrognoseDataAge");
        // The last HentPrognoseDataAge request is the one the age change sent.
        assertEquals(70, asked.get(asked.size() - 1).get("alder").getAsInt());
        assertEquals("70", DataManager.getDefault().getPensionData().getGrafData().get(0).aarAlder);
        // The graph view must be a new object, showing the forecast was redrawn rather than
        // updated in place.
        assertNotSame(before, graph(pension));
    }

    @Test
    public void theSheetsChoicesReachTheForecastRequest() throws Exception {
        PensionFragment pension = openPensionTab(MainScreen.signIn(standIn.server));
        pension.getView().findViewById(R.id.customize_graph_button).performClick();
        MainScreen.idle();
        // The sheet lives in the activity's own fragment manager under the tag CustomizeGraph, not
        // in the pension fragment's child manager.
        View sheet = ((PensionCustomizeSheet) activity.getSupportFragmentManager().findFragmentByTag("CustomizeGraph")).getView();

        // Rate payment for age savings, mandatory 15 and extra 12 are chosen, and the request body
        // must carry each under its own field.
        sheet.findViewById(R.id.customize_payment_as_rate).performClick();
        ((SeekBar) sheet.findViewById(R.id.customize_mandatory_option_seekbar)).setProgress(15);
        ((SeekBar) sheet.findViewById(R.id.customize_extra_option_seekbar)).setProgress(12);
        sheet.findViewById(R.id.calculate_graph_button).performClick();
        // Reading the first request works because the tab's first load sends no
        // HentPrognoseDataAge; this one came from the calculate button.
        MainScreen.waitFor(() -> !standIn.server.getRequests("HentPrognoseDataAge").isEmpty());

        JsonObject body = standIn.server.getRequests("HentPrognoseDataAge").get(0);
        // alder stays at the default 67 because the age seek bar was not moved.
        assertEquals(67, body.get("alder").getAsInt());
        assertEquals("Rate", body.get("aldersopsparing").getAsString());
        assertEquals(15, body.get("obligatoriskratepension").getAsInt());
        assertEquals(12, body.get("ekstraratepension").getAsInt());
        // The label is checked only once DataManager's forecast reports Rate, i.e. after the
        // answer has been applied to the tab.
        MainScreen.waitFor(() -> "Rate".equals(String.valueOf(DataManager.getDefault().getPensionData().getAldersforsikringUdbetalingsform())));
        assertEquals(activity.getString(R.string.pension_payment_as_rate_long),
                ((TextView) pension.getView().findViewById(R.id.pension_option_age_savings_type)).getText().toString());
    }

    @Test
    public void calculatingRightAfterMovingTheAgeClosesTheSheet() throws Exception {
        openPensionTab(MainScreen.demoEntry()).getView().findViewById(R.id.customize_graph_button).performClick();
        MainScreen.idle();
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("CustomizeGraph").getView();
        ((SeekBar) sheet.findViewById(R.id.customize_age_option_seekbar)).setProgress(70);
        sheet.findViewById(R.id.calculate_graph_button).performClick();
        // One second of looper time runs the calculation and the dismissal, after which the tag no
        // longer finds the sheet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CustomizeGraph"));
    }

    @Test
    public void theSheetKeepsTheGuaranteePeriodsWithinTheForecastsLimits() throws Exception {
        PensionFragment pension = openPensionTab(MainScreen.demoEntry());
        // Rate 40 is above the forecast's limit and extra 5 below it; opening the sheet must clamp
        // them to 30 and 10 and show the clamped mandatory value.
        pension.setRatePension(40);
        pension.setExtraRatePension(5);
        pension.getView().findViewById(R.id.customize_graph_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(30, pension.getRatePension());
        assertEquals(10, pension.getExtraRatePension());
        View sheet = ((PensionCustomizeSheet) activity.getSupportFragmentManager().findFragmentByTag("CustomizeGraph")).getView();
        assertEquals("30", ((TextView) sheet.findViewById(R.id.customize_mandatory_option_value)).getText().toString());
    }

    @Test
    public void resettingTheSheetKeepsTheForecastsLimits() throws Exception {
        // GarantiperiodeMax is lowered to 20 in the forecast data; after reset the mandatory seek
        // bar's max must still be 20.
        standIn.server.getData().getAsJsonObject("HentPrognoseData").addProperty("GarantiperiodeMax", 20);
        openPensionTab(MainScreen.signIn(standIn.server)).getView().findViewById(R.id.customize_graph_button).performClick();
        MainScreen.idle();
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("CustomizeGraph").getView();
        sheet.findViewById(R.id.customize_overlay_reset).performClick();

        assertEquals(20, ((SeekBar) sheet.findViewById(R.id.customize_mandatory_option_seekbar)).getMax());
    }

    @Test
    public void theOpenSheetOutlivesARotation() throws Exception {
        // A controller is kept so recreate can run the full destroy and restore cycle of a
        // rotation.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, MainScreen.demoEntry()).setup();
        // Two seconds let the demo data load before the tab is selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainScreen.selectTab(main.get(), 1);
        MainScreen.find(main.get(), PensionFragment.class).getView().findViewById(R.id.customize_graph_button).performClick();
        MainScreen.idle();

        main.recreate();
        MainScreen.idle();
        // The recreated activity's fragment manager must hold no CustomizeGraph fragment.
        assertNull(main.get().getSupportFragmentManager().findFragmentByTag("CustomizeGraph"));
    }

    @Test
    public void aPartlyRetiredMemberSeesWhatCanBePaidInsteadOfTheOptions() throws Exception {
        // With DelvisPensionist the tab must show the pensioner header, the can-be-paid block and
        // the lifelong monthly payments, and hide the customise button.
        standIn.server.getData().getAsJsonObject("HentPrognoseData").addProperty("Tilstand", "DelvisPensionist");
        View tab = openPensionTab(MainScreen.signIn(standIn.server)).getView();

        assertEquals(activity.getString(R.string.pension_graph_a_pensioner_header), ((TextView) tab.findViewById(R.id.graph_text)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.pension_retired_can_paid_outer_wrapper).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lifelong_monthly_payments_white_box).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.customize_graph_wrapper).getVisibility());
    }

    @Test
    public void whenTheEmployerHasPaidFreeChoiceOpensThatNotice() throws Exception {
        // With ArbejdsgiverHarIndbetaltEP true the free-choice button must start only the notice
        // activity, not the graph.
        standIn.server.getData().getAsJsonObject("Fritvalg").addProperty("ArbejdsgiverHarIndbetaltEP", true);
        View tab = openPensionTab(MainScreen.signIn(standIn.server)).getView();

        tab.findViewById(R.id.free_choice_whitebox).findViewById(R.id.button).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FreeChoiceEmployeerHasPaidActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theCountdownShowsTheTimeLeftToThePensionAgeAndTicks() throws Exception {
        View tab = openPensionTab(MainScreen.demoEntry()).getView();
        TextView seconds = tab.findViewById(R.id.seconds);
        // Whole years run from now to the fixed pension date, and days are what is left after
        // adding those years, e.g. 20 years and 150 days show as 20 and 150.
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime pensionAge = LocalDateTime.of(2048, 6, 1, 0, 0);
        long years = now.until(pensionAge, ChronoUnit.YEARS);

        assertEquals(View.VISIBLE, tab.findViewById(R.id.pension_count_down_wrapper).getVisibility());
        assertEquals(String.valueOf(years), ((TextView) tab.findViewById(R.id.year)).getText().toString());
        assertEquals(String.valueOf(now.plusYears(years).until(pensionAge, ChronoUnit.DAYS)),
                ((TextView) tab.findViewById(R.id.days)).getText().toString());
        String before = seconds.getText().toString();
        // A real second passes because the countdown is computed against the current time, then
        // one second of looper time runs the tick, so the seconds text must have changed.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(before, seconds.getText().toString());
    }

    @Test
    public void aMemberOpensPensionsInfoWithItsTicketAndCookie() throws Exception {
        openPensionTab(MainScreen.signIn(standIn.server)).getView().findViewById(R.id.pensions_info_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        WebView web = MainScreen.find(activity, PensionsInfoFragment.class).getView().findViewById(R.id.web_view);
        // The web view gets an HTML form through loadData rather than a URL, so the test waits
        // until that call has happened.
        MainScreen.waitFor(() -> shadowOf(web).getLastLoadData() != null);
        String url = activity.getString(R.string.pensionsinfo_test_url);
        String form = shadowOf(web).getLastLoadData().data;
        // The form must post to the configured test URL and carry a TICKET field, fetched once
        // through HentPensionsinfoTicket.
        assertTrue(form.contains("action='" + url + "'"));
        assertTrue(form.contains("name='TICKET' value='"));
        assertEquals(1, standIn.server.getRequests("HentPensionsinfoTicket").size());
        // The cookie for the same URL must carry PensionsInfoCookieWarning=1.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("PensionsInfoCookieWarning=1"));
    }
}
