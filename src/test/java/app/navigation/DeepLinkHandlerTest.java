package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerTest {

    private final DeepLinkHandler handler = DeepLinkHandler.getInstance();

    private static Intent link(String deepLink, String anchor) {
        return new Intent().putExtra("deeplink", deepLink).putExtra("anchor", anchor);
    }

    @Test
    public void sectionAndAnchorAreMatchedIgnoringCase() {
        DeepLinkTarget target = handler.resolve(link("pension", "fritvalg"));
        assertEquals(Section.PENSION, target.getSection());
        assertEquals(PensionAnchor.PENSION_FREE_CHOICE, target.getPensionAnchor());
    }

    @Test
    public void unknownSectionGivesNoTargetAndUnknownAnchorKeepsTheSection() {
        assertNull(handler.resolve(link("Ukendt", null)));
        DeepLinkTarget target = handler.resolve(link("Mere", "Top"));
        assertEquals(Section.MORE, target.getSection());
        assertFalse(target.hasAnchor());
    }

    @Test
    public void deepLinkKeyIsFoundIgnoringCase() {
        assertTrue(handler.containsDeepLink(Collections.singletonMap("DeepLink", "Beskeder")));
        assertFalse(handler.containsDeepLink(Collections.singletonMap("anchor", "Top")));
    }
}
