// Stand-in for MPAndroidChart's (old API) YAxis: the value range (fixed ends or from the data),
// the number of labels and their step, and the zero line.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean drawZeroLine = false;
    private float axisMinValue = Float.NaN;
    private float axisMaxValue = Float.NaN;
    private int labelCount = 6;
    private boolean forceLabels = false;
    private float granularity = 0f;

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setAxisMinValue(float min) {
        this.axisMinValue = min;
    }

    /** NaN when the range starts from the data. */
    public float getAxisMinValue() {
        return axisMinValue;
    }

    public void setAxisMaxValue(float max) {
        this.axisMaxValue = max;
    }

    /** NaN when the range ends at the data. */
    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    /** With {@code force}, exactly {@code count} labels evenly from min to max. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, count);
        this.forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    /** The smallest step between two labels when they are not forced. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }
}
