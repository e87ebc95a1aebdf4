// Stand-in for MPAndroidChart's (old API) XAxis: where the bar labels go, how many are skipped
// between two drawn ones, and their rotation.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private int labelsToSkip = 0;
    private float labelRotationAngle = 0f;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** 0 draws every label, 1 every second one, and so on. */
    public void setLabelsToSkip(int labelsToSkip) {
        this.labelsToSkip = Math.max(0, labelsToSkip);
    }

    public int getLabelsToSkip() {
        return labelsToSkip;
    }

    /** In degrees, clockwise; -45 slants the labels up to the right. */
    public void setLabelRotationAngle(float labelRotationAngle) {
        this.labelRotationAngle = labelRotationAngle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }
}
