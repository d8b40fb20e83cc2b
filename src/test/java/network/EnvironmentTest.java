/*
 * Checks Environment.fromValue for a known id and for an unknown one. It also checks that the
 * stored backend id starts as Plys and that Production survives a round trip through
 * AppPreferences.
 */
package network;

import static org.junit.Assert.assertEquals;

import app.data.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentTest {

    @Test
    public void unknownOrUnsetEnvironmentFallsBackToPlysOutsideProduction() {
        assertEquals(Environment.Staging, Environment.fromValue(2));
        assertEquals(Environment.Plys, Environment.fromValue(42));
        assertEquals(Environment.Plys.value, AppPreferences.getInstance().getBackendEnvironmentId());
        AppPreferences.getInstance().setBackendEnvironmentId(Environment.Production.value);
        assertEquals(Environment.Production, Environment.fromValue(AppPreferences.getInstance().getBackendEnvironmentId()));
        // Writes Plys back, the default read above, so the stored id is left as other tests expect
        // it.
        AppPreferences.getInstance().setBackendEnvironmentId(Environment.Plys.value);
    }
}
