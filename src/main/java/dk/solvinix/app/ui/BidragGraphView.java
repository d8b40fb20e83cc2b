/*
 * Draws a stacked bar chart of pension rows. Each bar has three layers, reaching continuously,
 * continuously plus onetimeSum, and that sum plus change. Dashed lines join the low and the high
 * values across bars, with a value label above and an age label below each bar. initLayout runs
 * once from a constructor and fixes colours, sizes, bar spacing and the value scale. onDraw uses
 * these to rebuild the paths and the touch rectangles on every pass, and barIndexAt reads only the
 * rectangles left by the most recent draw.
 */
package dk.solvinix.app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;

import dk.solvinix.app.R;

import app.data.AppUtils;
import app.data.DimensionUtils;

import app.pension.data.PensionTableRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BidragGraphView extends View
{

    Paint paint;
    /**
     * Both paths are reset and rebuilt in every onDraw, so they hold only the current pass.
     */
    Path lowPath = new Path(), highPath = new Path();
    private List<PensionTableRow> entries;
    /**
     * Filled each draw with exactly three rects per bar, in order: total, sum, sum again.
     * barIndexAt and the tooltip divide an index by 3 to get the bar.
     */
    private List<RectF> barRects = new ArrayList<RectF>();
    private int barsPerScreen;
    public int chartWidth;
    private int screenWidth;
    int chartHeight;
    private int chartBottom;
    private int firstBarOffset, barSpacing;
    private int bottomOffset;
    /**
     * Pixels per unit of amount, set from the largest high value so that value lands bottomOffset
     * below the top edge.
     */
    private float valueScale;
    /**
     * Chooses the label above each bar: false shows the combined continuously and onetimeSum
     * amount in grey, true shows "+change" in blue.
     */
    private boolean showChange = false;
    private int barGreenColor, greenColor, darkGreyColor, blueChangeColor, blueChangeOutlineColor, labelBackgroundColor, lightGreenBarColor, whiteColor, greenOutlineColor, redLineColor, greyLineColor, axisColor, colorWhite90, colorBlack;
    private float axisStrokeWidth, outlineWidth;
    private int lineStrokeWidth, barWidth, barGap, barCornerRadius, bottomMargin, labelHeight, labelTextSize, labelPadding, leftInset, rightInset, rightPadding, cornerRadius, notchDepth, dotDiameter, tooltipGap;
    private float innerDotStrokeWidth, tooltipStrokeWidth;
    public boolean showTooltip = true;

    /**
     * barsPerScreen sets the bar spacing and must be at least 2. A null entries list leaves the view
     * empty and unsized.
     */
    public BidragGraphView(Context context, List<PensionTableRow> entries, int barsPerScreen)
    {
        super(context);
        this.entries = entries;
        this.barsPerScreen = barsPerScreen;
        initLayout();
    }

    public BidragGraphView(Context context, List<PensionTableRow> entries, int barsPerScreen, boolean showChange)
    {
        super(context);
        this.entries = entries;
        this.barsPerScreen = barsPerScreen;
        this.showChange = showChange;
        initLayout();
    }

    /**
     * Example at density 1 on a 1080 px screen with barsPerScreen 5: firstBarOffset is 14 + 20 + 20 =
     * 54 and barSpacing is (1080 - 54) / 4 = 256, so bar 2 is centred at 566.
     */
    private int barCenterX(int index)
    {
        return firstBarOffset + index * barSpacing;
    }

    /**
     * Maps one amount to a y pixel as chartBottom minus amount times valueScale, so 0 sits on the
     * axis top and larger amounts rise. Example at density 1: chartHeight 270, bottomOffset 25,
     * largest high "110.000" gives scale 220 / 110000 = 0.002, so "55.000" maps to 270 - 25 - 110
     * = 135.
     */
    private float yForValue(String value)
    {
        int intValue = parseAmount(value);

        return chartHeight - bottomOffset - intValue * valueScale;
    }

    /**
     * Top of two stacked amounts: the sum is scaled once, so it sits exactly where the second
     * layer ends above the first.
     */
    private float yForSum(String value1, String value2)
    {
        int intValue1 = parseAmount(value1);
        int intValue2 = parseAmount(value2);

        float yValue = chartHeight - bottomOffset - (intValue1 + intValue2) * valueScale;

        return yValue;
    }

    /**
     * Top of all three layers, used for the outer blue bar and for placing the value label above
     * it.
     */
    private float yForTotal(String value1, String value2, String value3)
    {
        int intValue1 = parseAmount(value1);
        int intValue2 = parseAmount(value2);
        int intValue3 = parseAmount(value3);

        float yValue = chartHeight - bottomOffset - (intValue1 + intValue2 + intValue3) * valueScale;

        return yValue;
    }

    /**
     * Order matters here. The largest high value must be known before valueScale, and barWidth,
     * leftInset and barGap before firstBarOffset and barSpacing. Only the high field sets the
     * scale, not the stacked totals.
     */
    private void initLayout()
    {
        if (entries == null)
        {
            return;
        }

        Context context = getContext();

        // Find largest value (needed for scaling)
        int largestValue = 0;
        // Amounts that fail to parse throw from parseAmount here, before the view gets any size.
        for (Iterator<PensionTableRow> iterator = entries.iterator(); iterator.hasNext(); )
        {
            PensionTableRow entry = iterator.next();
            int highValue = parseAmount(entry.high);
            if (highValue > largestValue)
            {
                largestValue = highValue;
            }
        }

        barGreenColor = ContextCompat.getColor(context, R.color.barchart_green);
        greenColor = ContextCompat.getColor(context, R.color.green);
        whiteColor = ContextCompat.getColor(context, R.color.white);
        lightGreenBarColor = ContextCompat.getColor(context, R.color.barchart_light_green);
        greenOutlineColor = ContextCompat.getColor(context, R.color.green);
        redLineColor = ContextCompat.getColor(context, R.color.slightly_lighter_red);
        greyLineColor = ContextCompat.getColor(context, R.color.barchart_grey);
        darkGreyColor = ContextCompat.getColor(context, R.color.dark_grey);
        blueChangeColor = ContextCompat.getColor(context, R.color.blue_change);
        blueChangeOutlineColor = ContextCompat.getColor(context, R.color.blue_change_outline);
        axisColor = ContextCompat.getColor(context, R.color.blue_grey_dark);
        colorWhite90 = ContextCompat.getColor(context, R.color.white90);
        colorBlack = ContextCompat.getColor(context, R.color.black);

        labelBackgroundColor = ContextCompat.getColor(context, R.color.very_light_blue_70);

        lineStrokeWidth = DimensionUtils.dpToPx(context, 2);
        outlineWidth = DimensionUtils.dpToPxFloat(context, 0.6f);
        barCornerRadius = DimensionUtils.dpToPx(context, 2.4f);
        barWidth = DimensionUtils.dpToPx(context, 28);
        labelTextSize = DimensionUtils.spToPx(context, 12);
        labelPadding = DimensionUtils.dpToPx(context, 3);
        labelHeight = DimensionUtils.dpToPx(context, 20);
        bottomMargin = DimensionUtils.dpToPx(context, 5);

        barGap = DimensionUtils.dpToPx(context, 20);
        rightInset = DimensionUtils.dpToPx(context, 15);
        // Right padding also includes rightInset, which leaves room for the axis arrow drawn past
        // the last bar.
        rightPadding = DimensionUtils.dpToPx(context, 20) + rightInset;

        // Height of the age band under the bars plus its margin. The bars' bottom edge and the
        // axis top both sit this far above the view bottom.
        bottomOffset = labelHeight + bottomMargin;
        leftInset = DimensionUtils.dpToPx(context, 20);
        firstBarOffset = barWidth / 2 + leftInset + barGap;
        cornerRadius = DimensionUtils.dpToPx(context, 2);
        notchDepth = DimensionUtils.dpToPx(context, 5);
        axisStrokeWidth = DimensionUtils.dpToPxFloat(context, 0.5f);
        dotDiameter = DimensionUtils.dpToPx(context, 8);
        innerDotStrokeWidth = DimensionUtils.dpToPxFloat(context, 2);
        tooltipGap = DimensionUtils.dpToPx(context, 12);
        tooltipStrokeWidth = DimensionUtils.dpToPxFloat(context, 1);


        // Uses the whole device display width rather than this view's own measured width.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Bars spread over the screen width from the first bar centre, and integer division drops
        // the remainder. A barsPerScreen of 1 divides by zero here.
        barSpacing = (screenWidth - firstBarOffset) / (barsPerScreen - 1);

        // Width comes from entries.size() while spacing comes from barsPerScreen, so the two counts
        // can differ.
        chartWidth = firstBarOffset + barSpacing * (entries.size() - 1) + barWidth + rightPadding + leftInset;
        // Example at density 1 with 5 entries and barSpacing 256: chartWidth is 54 + 256 × 4 + 28
        // + 35 + 20 = 1161 px.
        chartHeight = DimensionUtils.dpToPx(context, 270);
        this.setMinimumWidth(chartWidth);
        // Reserves bottomOffset at both the bottom and the top, so the scaled range is chartHeight
        // minus twice that band.
        valueScale = new Float(chartHeight - bottomOffset * 2) / new Float(largestValue);

        chartBottom = chartHeight - bottomOffset;

        this.setMinimumHeight(chartHeight);
    }

    private boolean isZeroValue(String value)
    {
        // Only the exact string "0" or null count as zero; "0.000" does not.
        return value == null || value.equals("0");
    }

    // Parses an amount written with '.' as thousands separator; null counts as 0
    private int parseAmount(String value)
    {
        if (value == null)
        {
            return 0;
        }
        // Example: "1.250.000" becomes 1250000. Text that is still not a plain integer after the
        // dots are removed makes Integer.parseInt throw NumberFormatException.
        return Integer.parseInt(value.replace(".", ""));
    }

    /**
     * Expects touchPoint[0] and touchPoint[1] as x and y in view coordinates. Bounds are strict,
     * so a touch exactly on an edge misses. The rects are checked in stored order and the first
     * hit wins; i / 3 turns its position into the bar index. Returns -1 on a miss or before the
     * first draw.
     */
    public int barIndexAt(float[] touchPoint)
    {
        float x = touchPoint[0];
        float y = touchPoint[1];
        for (int i = 0; i < barRects.size(); ++i)
        {
            RectF boundsRect = barRects.get(i);
            if ((x < boundsRect.right && x > boundsRect.left) && (y > boundsRect.top && y < boundsRect.bottom))
            {
                return i / 3;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (entries == null)
        {
            return;
        }

        // Clearing barRects is required; otherwise rects from earlier passes would pile up and the
        // index / 3 mapping would point past the real bars.
        canvas.drawColor(getResources().getColor(R.color.default_background));
        lowPath.reset();
        highPath.reset();
        barRects.clear();

        // A new paint and a typeface loaded from assets are made on every draw; the font file name
        // comes from a string resource.
        paint = new TextPaint();
        paint.setTextSize(labelTextSize);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.proxima_semi_bold)));
        for (int i = 0; i < entries.size(); ++i)
        {
            PensionTableRow entry = entries.get(i);
            String value1 = entry.continuously;
            String value2 = entry.onetimeSum;
            String value3 = entry.change;

            // Layers are painted back to front, tallest first. With non-negative amounts the
            // visible blue slice is the change part, light green is onetimeSum and dark green is
            // continuously.
            paint.setColor(blueChangeColor);
            paint.setStyle(Paint.Style.FILL);
            RectF innerRect = new RectF(
                    barCenterX(i) - barWidth / 2,
                    yForTotal(value1, value2, value3),
                    barCenterX(i) + barWidth / 2,
                    chartBottom);
            canvas.drawRoundRect(innerRect, barCornerRadius, barCornerRadius, paint);
            // Only the filled rects of the first two layers are recorded for touch tests; outline
            // rects and the dark green layer are not.
            barRects.add(innerRect);

            paint.setColor(blueChangeOutlineColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(outlineWidth);
            RectF outlineRect = new RectF(
                    barCenterX(i) - barWidth / 2,
                    yForTotal(value1, value2, value3),
                    barCenterX(i) + barWidth / 2,
                    chartBottom);
            canvas.drawRoundRect(outlineRect, barCornerRadius, barCornerRadius, paint);

            paint.setColor(whiteColor);
            paint.setStyle(Paint.Style.FILL);
            // The white fill and the light green fill have the same bounds; white is painted first
            // underneath the light green.
            RectF whiteRect = new RectF(
                    barCenterX(i) - barWidth / 2,
                    yForSum(value1, value2),
                    barCenterX(i) + barWidth / 2,
                    chartBottom);
            canvas.drawRoundRect(whiteRect, barCornerRadius, barCornerRadius, paint);
            barRects.add(whiteRect);

            paint.setColor(lightGreenBarColor);
            paint.setStyle(Paint.Style.FILL);
            RectF lightGreenRect = new RectF(
                    barCenterX(i) - barWidth / 2,
                    yForSum(value1, value2),
                    barCenterX(i) + barWidth / 2,
                    chartBottom);
            canvas.drawRoundRect(lightGreenRect, barCornerRadius, barCornerRadius, paint);
            barRects.add(lightGreenRect);

            paint.setColor(greenOutlineColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(outlineWidth);
            RectF greenOutlineRect = new RectF(
                    barCenterX(i) - barWidth / 2,
                    yForSum(value1, value2),
                    barCenterX(i) + barWidth / 2,
                    chartBottom);
            canvas.drawRoundRect(greenOutlineRect, barCornerRadius, barCornerRadius, paint);

            paint.setColor(barGreenColor);
            paint.setStyle(Paint.Style.FILL);
            RectF innerGreenRect = new RectF(
                    barCenterX(i) - barWidth / 2,
                    yForValue(value1),
                    barCenterX(i) + barWidth / 2,
                    chartBottom);
            canvas.drawRoundRect(innerGreenRect, barCornerRadius, barCornerRadius, paint);

            paint.setColor(greenColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(outlineWidth);
            RectF outlineGreenRect = new RectF(
                    barCenterX(i) - barWidth / 2,
                    yForValue(value1),
                    barCenterX(i) + barWidth / 2,
                    chartBottom);
            canvas.drawRoundRect(outlineGreenRect, barCornerRadius, barCornerRadius, paint);

            // The first bar starts each line with moveTo, and later bars extend it with lineTo,
            // giving one polyline per path across all bars.
            if (i == 0)
            {
                lowPath.moveTo(barCenterX(0), yForValue(entry.low));
            } else
            {
                lowPath.lineTo(barCenterX(i), yForValue(entry.low));
            }

            if (i == 0)
            {
                highPath.moveTo(barCenterX(0), yForValue(entry.high));
            } else
            {
                highPath.lineTo(barCenterX(i), yForValue(entry.high));
            }
        }

        paint.setColor(redLineColor);
        paint.setStrokeWidth(lineStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Dash lengths are 10 px on and 10 px off in raw pixels, not scaled by density.
        DashPathEffect effect = new DashPathEffect(new float[]{10, 10}, 0);
        paint.setPathEffect(effect);
        canvas.drawPath(lowPath, paint);
        paint.setColor(greyLineColor);
        canvas.drawPath(highPath, paint);
        // Clears the dash so the labels, tooltip and axis drawn later with the same paint are
        // solid.
        paint.setPathEffect(null);

        for (int i = 0; i < entries.size(); ++i)
        {
            PensionTableRow entry = entries.get(i);
            String label = "";
            if (!showChange)
            {
                label = " " + AppUtils.addVersions(entry.continuously, entry.onetimeSum) + " ";
                paint.setColor(darkGreyColor);
            } else
            {
                label = isZeroValue(entry.change) ? "" : " +" + entry.change + " ";
                paint.setColor(blueChangeColor);
            }
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            // A label of " 0 " is skipped. With showChange on, a zero change gives an empty label,
            // which still passes this check.
            if (!" 0 ".equals(label))
            {
                float textWidth = paint.measureText(label);
                float x = barCenterX(i) - textWidth / 2;
                // Puts the label band of labelHeight directly above the top of the full stacked
                // bar.
                float y = yForTotal(entry.continuously, entry.onetimeSum, entry.change) - labelHeight;

                paint.setColor(labelBackgroundColor);
                // The background rect is inset by labelPadding on the top and left and by twice
                // that on the right and bottom, so it is smaller than the measured text.
                canvas.drawRect(x + labelPadding, y + labelPadding, x + textWidth - labelPadding * 2, y + labelHeight - labelPadding * 2, paint);
                paint.setColor(showChange ? blueChangeColor : darkGreyColor);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setStrokeWidth(0);
                // Example with labelHeight 20: the baseline sits 10 + 2 = 12 px below the band
                // top, using integer division.
                canvas.drawText(label, x, y + labelHeight / 2 + labelHeight / 8, paint);
            }


            // Draw age below column
            paint.setColor(darkGreyColor);
            paint.setTextAlign(Paint.Align.CENTER);
            // Ages of one or two characters get the unit string appended; longer text is drawn as
            // given.
            String text = entry.yearAge.length() <= 2 ? entry.yearAge + " " + getContext().getString(R.string.pension_extra_payment_age_unit) : entry.yearAge;
            // yForValue("0") equals chartBottom, so the age baseline sits 15 px into the band
            // below the bars at density 1 (10 + 5).
            canvas.drawText(text, barCenterX(i), yForValue("0") + labelHeight / 2 + labelHeight / 4, paint);
        }

        if (showTooltip)
        {
            String tooltipText = " " + getContext().getString(R.string.pension_graph_tooltip) + " ";
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(colorWhite90);

            //find first bar
            int firstBarIndex = -1;
            float topYValue = 0;
            for (int i = 0; i < barRects.size(); ++i)
            {
                // Picks the first stored rect whose top is above chartHeight minus three bar
                // widths (186 px at density 1), so the tooltip fits inside a tall enough bar.
                if (barRects.get(i).top < chartHeight - barWidth * 3)
                {
                    firstBarIndex = i;
                    topYValue = barRects.get(i).top;
                    break;
                }
            }
            // Returning here ends onDraw, so when no bar is tall enough, the axis below is not
            // drawn either.
            if (firstBarIndex == -1)
                return;

            // barRects holds three rects per bar
            int xCenter = firstBarOffset + firstBarIndex / 3 * barSpacing;
            // The tooltip box starts barGap to the left of the bar's left edge and spans from one
            // to two bar widths below the bar's top.
            float labelStartX = xCenter - barWidth / 2 - barGap;

            canvas.drawRect(labelStartX, topYValue + barWidth,
                    labelStartX + paint.measureText(tooltipText),
                    topYValue + barWidth * 2,
                    paint);

            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(colorBlack);
            canvas.drawText(tooltipText, labelStartX, topYValue + barWidth + barWidth / 2 + barWidth / 8, paint);

            paint.setColor(colorWhite90);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(tooltipStrokeWidth);
            // A ring of dotDiameter hangs tooltipGap below the tooltip box, with a filled dot of
            // innerDotStrokeWidth at its centre.
            canvas.drawOval(xCenter - dotDiameter / 2, topYValue + barWidth * 2 + tooltipGap,
                    xCenter + dotDiameter / 2,
                    topYValue + barWidth * 2 + tooltipGap + dotDiameter,
                    paint);

            paint.setStyle(Paint.Style.FILL);
            canvas.drawOval(xCenter - innerDotStrokeWidth / 2, topYValue + barWidth * 2 + tooltipGap + dotDiameter / 2 - innerDotStrokeWidth / 2,
                    xCenter + innerDotStrokeWidth / 2,
                    topYValue + barWidth * 2 + tooltipGap + dotDiameter / 2 + innerDotStrokeWidth / 2,
                    paint);

            paint.setStyle(Paint.Style.STROKE);
            Path path = new Path();
            // A vertical connector joins the bottom of the tooltip box to the top of the ring.
            path.moveTo(xCenter, topYValue + barWidth * 2);
            path.lineTo(xCenter, topYValue + barWidth * 2 + tooltipGap);
            canvas.drawPath(path, paint);
        }

        // Draw horizontal axis with a special notch at the end
        paint.setColor(axisColor);
        paint.setStrokeWidth(axisStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        // The axis outlines the age band: it starts at the band's top left after the corner radius
        // and runs right to rightInset plus leftInset before chartWidth.
        path.moveTo(leftInset + cornerRadius, chartHeight - (bottomMargin + labelHeight));
        path.lineTo(chartWidth - (rightInset + leftInset), chartHeight - (bottomMargin + labelHeight));
        // Forms the arrow head. It rises notchDepth above the band, points to chartWidth -
        // leftInset at mid-band, and drops to the view bottom, bottomMargin below the band.
        path.lineTo(chartWidth - (rightInset + leftInset), chartHeight - (bottomMargin + labelHeight + notchDepth));
        path.lineTo(chartWidth - leftInset, chartHeight - (bottomMargin + labelHeight / 2));
        path.lineTo(chartWidth - (rightInset + leftInset), chartHeight);
        path.lineTo(chartWidth - (rightInset + leftInset), chartHeight - bottomMargin);
        path.lineTo(leftInset + cornerRadius, chartHeight - bottomMargin);
        // Each arc begins where the previous line ended, so forceMoveTo starts the new contour
        // without a gap and the two arcs round the left corners.
        path.arcTo(leftInset, chartHeight - (bottomMargin + cornerRadius * 2), leftInset + cornerRadius * 2, chartHeight - (bottomMargin), 90, 90, true);
        path.lineTo(leftInset, chartHeight - (bottomMargin + (labelHeight - cornerRadius)));
        path.arcTo(leftInset, chartHeight - (bottomMargin + labelHeight), leftInset + cornerRadius * 2, chartHeight - (bottomMargin + (labelHeight - cornerRadius * 2)), 180, 90, true);
        canvas.drawPath(path, paint);
    }

}
