/*
 * Stand-in for MPAndroidChart's XAxis: the horizontal axis settings (position, label rotation)
 * on top of AxisBase.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private float labelRotationAngle;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }
}
