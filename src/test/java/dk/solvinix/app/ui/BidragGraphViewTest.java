package dk.solvinix.app.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.pension.data.PensionTableRow;
import dk.solvinix.app.App;
import dk.solvinix.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** What the graph writes: per bar the amount label (or the change) and the age. */
@RunWith(RobolectricTestRunner.class)
public class BidragGraphViewTest {

    private static final List<PensionTableRow> ROWS = Arrays.asList(
            new PensionTableRow("67", "300.000", "560.000", "196.000", "231.000", "0"),
            new PensionTableRow("68", "0", "0", "0", "0", "0"),
            new PensionTableRow("2045/69", "170.000", "320.000", "0", "231.000", "15.000"));

    private static List<String> texts(BidragGraphView graph) {
        List<String> texts = new ArrayList<>();
        graph.showTooltip = false;
        graph.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (!text.trim().isEmpty()) texts.add(text.trim());
            }
        });
        return texts;
    }

    @Test
    public void barsAreLabelledWithTheirSumOrInFreeChoiceWithTheirChange() {
        String years = App.getInstance().getString(R.string.pension_extra_payment_age_unit);
        assertEquals(Arrays.asList("427.000", "67 " + years, "68 " + years, "231.000", "2045/69"),
                texts(new BidragGraphView(App.getInstance(), ROWS, 6)));
        assertEquals(Arrays.asList("67 " + years, "68 " + years, "+15.000", "2045/69"),
                texts(new BidragGraphView(App.getInstance(), ROWS, 6, true)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawingAgainDrawsTheSameLines() {
        List<Integer> points = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                points.add(path.approximate(1f).length);
            }
        };
        BidragGraphView graph = new BidragGraphView(App.getInstance(), ROWS, 6);
        graph.draw(canvas);
        graph.draw(canvas);

        assertEquals(points.subList(0, points.size() / 2), points.subList(points.size() / 2, points.size()));
    }
}
