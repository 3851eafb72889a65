/*
 * Stand-in for MPAndroidChart's LineDataSet: the entries of one line plus its line / circle
 * settings (stored only; nothing is drawn).
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Only stores line and circle settings; Mode lacks MPAndroidChart's STEPPED and HORIZONTAL_BEZIER
 * values.
 */
public class LineDataSet extends DataSet<Entry> {

    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private int circleColor;
    private float circleRadius = 4f;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }
}
