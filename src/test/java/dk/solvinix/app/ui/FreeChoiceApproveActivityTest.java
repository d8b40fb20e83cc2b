package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.data.DataManager;
import app.data.DateFormatter;
import app.data.ServerMode;
import app.pension.data.PensionPolicy;
import cache.FileCacheReader;
import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.utils.DialogHelper;

import android.content.Intent;
import android.widget.SeekBar;

import app.openid.OpenId;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Approving a free choice: in the demo the letter stays closed and nothing is registered; a member's choice is registered. */
@RunWith(RobolectricTestRunner.class)
public class FreeChoiceApproveActivityTest {

    private StandInServer server;

    @Before
    public void demoMember() throws Exception {
        server = StandInServer.start(StandInServer.PORT);
        DataManager.getDefault().setMode(ServerMode.DEMO);
        FileCacheReader.read(ServerMode.DEMO.pathPrefix + "OevrigData.json", json -> DataManager.getDefault()
                .setOevrigData(DateFormatter.createDateFormat().fromJson(json, PensionPolicy.class)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        OpenId.INSTANCE.clearSession();
        DataManager.getDefault().setMode(ServerMode.DEMO);
        server.stop();
    }

    private static void swipe(View swipe) {
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, swipe.getWidth(), 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDemoRegistersNothing() {
        FreeChoiceApproveActivity activity = Robolectric.buildActivity(FreeChoiceApproveActivity.class,
                FreeChoiceApproveActivity.createIntent(App.getInstance(), 2, 867)).setup().get();

        activity.findViewById(R.id.document).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof DialogHelper.IPDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());

        swipe(activity.findViewById(R.id.swipe_btn));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.registration_success).getVisibility());
        assertTrue(server.getRequests("RegistrerFritvalg").isEmpty());
    }

    @Test
    public void aMembersSwipedChoiceIsRegisteredWithTheServer() throws Exception {
        PensionCalculatorActivityTest.signIn(server);
        DataManager.getDefault().setOevrigData(App.getApi().hentOevrigeData().execute().body());
        FreeChoiceGraphActivity graph = Robolectric.buildActivity(FreeChoiceGraphActivity.class).setup().get();
        PensionCalculatorActivityTest.waitFor(() -> DataManager.getDefault().hasFritvalgPrognose());
        ((SeekBar) graph.findViewById(R.id.seekbar_percent)).setProgress(2);
        graph.findViewById(R.id.next_button).performClick();
        Intent approve = shadowOf(graph).getNextStartedActivity();

        FreeChoiceApproveActivity activity = Robolectric.buildActivity(FreeChoiceApproveActivity.class, approve).setup().get();
        swipe(activity.findViewById(R.id.swipe_btn));
        PensionCalculatorActivityTest.waitFor(() -> activity.findViewById(R.id.registration_success).isShown());

        JsonObject registered = server.getFreeChoice();
        assertEquals(2, registered.get("Procent").getAsInt());
        assertEquals(DataManager.getDefault().getFritvalg().bidrag.get(2).beloeb.intValue(), registered.get("Beloeb").getAsInt());
        assertTrue(registered.get("beskedArbejdsgiver").getAsBoolean());
    }
}
