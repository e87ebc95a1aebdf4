// Stand-in for MPAndroidChart's (old API) BarChart: a View that draws the bars of the BarData it
// is given, scaled on the left (and right) y axis, each bar under its x label with its value
// above it, the data set's legend below, and the description at the bottom right. animateY grows
// the bars from zero over the given time. It has no gestures.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Draws only the single data set that BarData returns and computes its layout again on each
 * onDraw. Axis and x-axis settings are read at draw time, so changing them takes effect on the
 * next invalidate. animateY only scales the drawn values through phaseY; the data itself is never
 * changed.
 */
public class BarChart extends View {

    private static final DecimalFormat FORMAT = new DecimalFormat("0.#");

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    /**
     * Empty by default here, so nothing is drawn until setDescription is called, whereas
     * MPAndroidChart's old API starts from the text "Description".
     */
    private String description = "";
    private float phaseY = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /** Grows the bars from zero to their values over {@code durationMillis}. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** No gestures in this stand-in, so there is nothing to switch. */
    public void setTouchEnabled(boolean touchEnabled) {
    }

    /** No zoom in this stand-in. */
    public void setDoubleTapToZoomEnabled(boolean doubleTapToZoomEnabled) {
    }

    /** Drawn at the bottom right; empty draws nothing. */
    public void setDescription(String description) {
        this.description = description == null ? "" : description;
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + dp(4);
        float top = getPaddingTop() + dp(8);
        float right = getWidth() - getPaddingRight() - dp(4);
        float bottom = getHeight() - getPaddingBottom() - dp(4);
        BarDataSet set = data == null ? null : data.getDataSet();
        if (set == null || set.getEntries().isEmpty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        List<BarEntry> entries = set.getEntries();
        List<String> xVals = data.getXVals();

        // Legend and description take the bottom line.
        paint.setTextSize(dp(10));
        float legendHeight = paint.getTextSize() + dp(8);
        float legendBaseline = bottom;
        bottom -= legendHeight;

        // Room for the x labels, rotated.
        paint.setTextSize(dp(xAxis.getTextSize()));
        float maxLabelWidth = 0;
        for (String label : xVals) maxLabelWidth = Math.max(maxLabelWidth, paint.measureText(label));
        double angle = Math.toRadians(xAxis.getLabelRotationAngle());
        float labelHeight = paint.getTextSize();
        float xLabelSpace = xAxis.isEnabled()
                ? (float) (Math.abs(Math.sin(angle)) * maxLabelWidth + Math.abs(Math.cos(angle)) * labelHeight) + dp(6)
                : 0;
        boolean xAtBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xAtBottom) bottom -= xLabelSpace; else top += xLabelSpace;

        // Value range, from the left axis settings or the data.
        float dataMin = Float.MAX_VALUE;
        float dataMax = -Float.MAX_VALUE;
        int slots = xVals.size();
        for (BarEntry entry : entries) {
            dataMin = Math.min(dataMin, entry.getVal());
            dataMax = Math.max(dataMax, entry.getVal());
            slots = Math.max(slots, entry.getXIndex() + 1);
        }
        // The range here is the plain data range, or zero, with no extra room above the tallest
        // bar, whereas MPAndroidChart's y axis by default keeps 10 percent of the range free at
        // the top.
        float min = Float.isNaN(axisLeft.getAxisMinValue()) ? Math.min(0f, dataMin) : axisLeft.getAxisMinValue();
        float max = Float.isNaN(axisLeft.getAxisMaxValue()) ? Math.max(0f, dataMax) : axisLeft.getAxisMaxValue();
        if (max <= min) max = min + 1f;

        float[] ticks = ticks(axisLeft, min, max);
        float[] rightTicks = ticks(axisRight, min, max);
        if (axisLeft.isEnabled()) left += labelWidth(axisLeft, ticks) + dp(6);
        if (axisRight.isEnabled()) right -= labelWidth(axisRight, rightTicks) + dp(6);

        float height = bottom - top;
        float range = max - min;

        drawYAxis(canvas, axisLeft, ticks, left, right, top, bottom, min, range, true);
        drawYAxis(canvas, axisRight, rightTicks, left, right, top, bottom, min, range, false);

        // Bars with their values.
        float slotWidth = (right - left) / slots;
        float base = Math.max(min, Math.min(max, 0f));
        float baseY = bottom - (base - min) / range * height;
        List<Integer> colors = set.getColors();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry entry = entries.get(i);
            float value = Math.max(min, Math.min(max, entry.getVal() * phaseY));
            float valueY = bottom - (value - min) / range * height;
            float barLeft = left + entry.getXIndex() * slotWidth + slotWidth * 0.15f;
            float barRight = barLeft + slotWidth * 0.7f;
            paint.setColor(colors.get(i % colors.size()));
            canvas.drawRect(barLeft, Math.min(valueY, baseY), barRight, Math.max(valueY, baseY), paint);
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(9));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(FORMAT.format(entry.getVal() * phaseY), (barLeft + barRight) / 2f, Math.min(valueY, baseY) - dp(3), paint);
        }

        drawXAxis(canvas, xVals, slotWidth, left, right, top, bottom, labelHeight, angle, xAtBottom);

        // Legend: the data set's colour and label; description at the right.
        paint.setTextSize(dp(10));
        paint.setStyle(Paint.Style.FILL);
        float box = paint.getTextSize() * 0.8f;
        paint.setColor(colors.get(0));
        canvas.drawRect(getPaddingLeft() + dp(4), legendBaseline - box, getPaddingLeft() + dp(4) + box, legendBaseline, paint);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        if (set.getLabel() != null) {
            canvas.drawText(set.getLabel(), getPaddingLeft() + dp(8) + box, legendBaseline, paint);
        }
        if (!description.isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(4), legendBaseline, paint);
        }
    }

    /** The label values of an axis: forced ones evenly from min to max, else steps of at least the granularity. */
    private static float[] ticks(YAxis axis, float min, float max) {
        int count = axis.getLabelCount();
        float step = (max - min) / (count - 1);
        if (!axis.isForceLabelsEnabled() && axis.getGranularity() > 0 && step < axis.getGranularity()) {
            step = axis.getGranularity();
            count = (int) Math.floor((max - min) / step) + 1;
        }
        float[] ticks = new float[count];
        for (int i = 0; i < count; i++) ticks[i] = min + i * step;
        return ticks;
    }

    private float labelWidth(YAxis axis, float[] ticks) {
        paint.setTextSize(dp(axis.getTextSize()));
        float width = 0;
        for (float tick : ticks) width = Math.max(width, paint.measureText(FORMAT.format(tick)));
        return width;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] ticks, float left, float right, float top,
                           float bottom, float min, float range, boolean onLeft) {
        if (!axis.isEnabled()) return;
        float height = bottom - top;
        float x = onLeft ? left : right;
        paint.setStrokeWidth(dp(1));
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(onLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float tick : ticks) {
            float y = bottom - (tick - min) / range * height;
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(axis.getTextColor());
            canvas.drawText(FORMAT.format(tick), onLeft ? x - dp(4) : x + dp(4), y + paint.getTextSize() / 3f, paint);
        }
        paint.setColor(Color.GRAY);
        if (axis.isDrawAxisLineEnabled()) canvas.drawLine(x, top, x, bottom, paint);
        if (axis.isDrawZeroLineEnabled() && min <= 0 && min + range >= 0) {
            float zeroY = bottom + min / range * height;
            canvas.drawLine(left, zeroY, right, zeroY, paint);
        }
    }

    private void drawXAxis(Canvas canvas, List<String> xVals, float slotWidth, float left, float right,
                           float top, float bottom, float labelHeight, double angle, boolean atBottom) {
        if (!xAxis.isEnabled()) return;
        float axisY = atBottom ? bottom : top;
        paint.setStrokeWidth(dp(1));
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(left, axisY, right, axisY, paint);
        }
        paint.setTextSize(dp(xAxis.getTextSize()));
        for (int i = 0; i < xVals.size(); i += xAxis.getLabelsToSkip() + 1) {
            float centre = left + (i + 0.5f) * slotWidth;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(centre, top, centre, bottom, paint);
            }
            paint.setColor(xAxis.getTextColor());
            canvas.save();
            if (angle == 0) {
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.translate(centre, atBottom ? axisY + dp(3) + labelHeight : axisY - dp(3));
            } else {
                // The label's end (bottom axis, upward slant) or start touches the axis under its bar.
                boolean endAtAxis = (angle < 0) == atBottom;
                paint.setTextAlign(endAtAxis ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.translate(centre, atBottom ? axisY + dp(3) + labelHeight * (float) Math.abs(Math.cos(angle)) : axisY - dp(3));
                canvas.rotate((float) Math.toDegrees(angle));
            }
            canvas.drawText(xVals.get(i), 0, 0, paint);
            canvas.restore();
        }
    }
}
