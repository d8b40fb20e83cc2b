package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.DataManager;
import app.data.DateFormatter;
import app.data.FragmentUtils;
import app.data.ServerMode;
import app.pension.customize.PensionCustomizeSheet;
import app.pension.data.MemberProfile;
import app.pension.data.PensionDetailItem;
import cache.FileCacheReader;
import com.google.gson.JsonObject;
import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.MainFragment;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The pension tab: the forecast graph and its bars, the pension age, the customise sheet, PensionsInfo. */
@RunWith(RobolectricTestRunner.class)
public class PensionFragmentTest {

    private StandInServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(StandInServer.PORT);
        App.getSessionHandler().onAppExit();
        DataManager.getDefault().setMode(ServerMode.DEMO);
    }

    @After
    public void stop() {
        app.openid.OpenId.INSTANCE.clearSession();
        DataManager.getDefault().setMode(ServerMode.DEMO);
        server.stop();
    }

    private void demoMember() {
        FileCacheReader.read(ServerMode.DEMO.pathPrefix + "ForsideData.json", json -> DataManager.getDefault()
                .setForsideData(DateFormatter.createDateFormat().fromJson(json, MemberProfile.class)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void signedInMember() throws Exception {
        PensionCalculatorActivityTest.signIn(server);
        DataManager.getDefault().setForsideData(App.getApi().hentForsideData().execute().body());
    }

    private PensionFragment openPensionTab() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createLaunchIntent(RuntimeEnvironment.getApplication())).setup().get();
        PensionCalculatorActivityTest.waitFor(() -> DataManager.getDefault().hasPensionData() && DataManager.getDefault().hasOevrigData());
        activity.bottomNavigation.setCurrentItem(1, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (PensionFragment) topOfPensionTab();
    }

    private Fragment topOfPensionTab() {
        MainFragment tab = (MainFragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, 1);
        List<Fragment> screens = FragmentUtils.getFragments(tab.getChildFragmentManager());
        return screens.get(screens.size() - 1);
    }

    private static BidragGraphView graph(PensionFragment pension) {
        return (BidragGraphView) ((ViewGroup) pension.getView().findViewById(R.id.graph_wrapper)).getChildAt(0);
    }

    @Test
    public void theGraphShowsTheForecastAndATapOpensThatBarsDetails() throws Exception {
        demoMember();
        BidragGraphView graph = graph(openPensionTab());
        graph.draw(new Canvas(Bitmap.createBitmap(graph.chartWidth, graph.chartHeight, Bitmap.Config.ARGB_8888)));
        float y = graph.chartHeight * 0.8f;
        float x = 0;
        while (graph.barIndexAt(new float[] {x, y}) != 1) x++;

        long now = SystemClock.uptimeMillis();
        graph.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x + 2, y, 0));
        graph.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x + 2, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PensionGraphDetailActivity.class.getName(), detail.getComponent().getClassName());
        PensionDetailItem item = detail.getParcelableExtra("detail_extra");
        assertEquals(DataManager.getDefault().getPensionData().getGrafData().get(1).aarAlder, item.detaljePrAlderAar);
    }

    @Test
    public void aNewPensionAgeAsksForThatAgesForecastAndRedraws() throws Exception {
        server.getData().getAsJsonObject("HentForsideData").addProperty("Tilstand", "Invalid");
        signedInMember();
        PensionFragment pension = openPensionTab();
        SeekBar age = pension.getView().findViewById(R.id.seekbar_age);
        BidragGraphView before = graph(pension);

        age.setProgress(age.getProgress() + 3);
        shadowOf(age).getOnSeekBarChangeListener().onStopTrackingTouch(age);
        PensionCalculatorActivityTest.waitFor(() -> age.isEnabled());

        List<JsonObject> asked = server.getRequests("HentPrognoseDataAge");
        assertEquals(70, asked.get(asked.size() - 1).get("alder").getAsInt());
        assertEquals("70", DataManager.getDefault().getPensionData().getGrafData().get(0).aarAlder);
        assertNotSame(before, graph(pension));
    }

    @Test
    public void theSheetsChoicesReachTheForecastRequest() throws Exception {
        signedInMember();
        PensionFragment pension = openPensionTab();
        pension.getView().findViewById(R.id.customize_graph_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ((PensionCustomizeSheet) activity.getSupportFragmentManager().findFragmentByTag("CustomizeGraph")).getView();

        sheet.findViewById(R.id.customize_payment_as_rate).performClick();
        ((SeekBar) sheet.findViewById(R.id.customize_mandatory_option_seekbar)).setProgress(15);
        ((SeekBar) sheet.findViewById(R.id.customize_extra_option_seekbar)).setProgress(12);
        sheet.findViewById(R.id.calculate_graph_button).performClick();
        PensionCalculatorActivityTest.waitFor(() -> !server.getRequests("HentPrognoseDataAge").isEmpty());

        JsonObject body = server.getRequests("HentPrognoseDataAge").get(0);
        assertEquals(67, body.get("alder").getAsInt());
        assertEquals("Rate", body.get("aldersopsparing").getAsString());
        assertEquals(15, body.get("obligatoriskratepension").getAsInt());
        assertEquals(12, body.get("ekstraratepension").getAsInt());
        PensionCalculatorActivityTest.waitFor(() -> "Rate".equals(String.valueOf(DataManager.getDefault().getPensionData().getAldersforsikringUdbetalingsform())));
        assertEquals(activity.getString(R.string.pension_payment_as_rate_long),
                ((TextView) pension.getView().findViewById(R.id.pension_option_age_savings_type)).getText().toString());
    }

    @Test
    public void theSheetKeepsTheGuaranteePeriodsWithinTheForecastsLimits() throws Exception {
        demoMember();
        PensionFragment pension = openPensionTab();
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
    public void aPartlyRetiredMemberSeesWhatCanBePaidInsteadOfTheOptions() throws Exception {
        server.getData().getAsJsonObject("HentPrognoseData").addProperty("Tilstand", "DelvisPensionist");
        signedInMember();
        View tab = openPensionTab().getView();

        assertEquals(activity.getString(R.string.pension_graph_a_pensioner_header), ((TextView) tab.findViewById(R.id.graph_text)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.pension_retired_can_paid_outer_wrapper).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lifelong_monthly_payments_white_box).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.customize_graph_wrapper).getVisibility());
    }

    @Test
    public void whenTheEmployerHasPaidFreeChoiceOpensThatNotice() throws Exception {
        server.getData().getAsJsonObject("Fritvalg").addProperty("ArbejdsgiverHarIndbetaltEP", true);
        signedInMember();
        View tab = openPensionTab().getView();

        tab.findViewById(R.id.free_choice_whitebox).findViewById(R.id.button).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FreeChoiceEmployeerHasPaidActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aMemberOpensPensionsInfoWithItsTicketAndCookie() throws Exception {
        signedInMember();
        openPensionTab().getView().findViewById(R.id.pensions_info_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        WebView web = topOfPensionTab().getView().findViewById(R.id.web_view);
        PensionCalculatorActivityTest.waitFor(() -> shadowOf(web).getLastLoadData() != null);
        String url = activity.getString(R.string.pensionsinfo_test_url);
        String form = shadowOf(web).getLastLoadData().data;
        assertTrue(form.contains("action='" + url + "'"));
        assertTrue(form.contains("name='TICKET' value='"));
        assertEquals(1, server.getRequests("HentPensionsinfoTicket").size());
        assertTrue(CookieManager.getInstance().getCookie(url).contains("PensionsInfoCookieWarning=1"));
    }
}
