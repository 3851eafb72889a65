/*
 * Stand-in for MPAndroidChart's Highlight: describes a selected value (its x/y values, where it
 * sits on the chart in pixels, and which data set it belongs to).
 */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final float y;
    private final float xPx;
    private final float yPx;
    private final int dataSetIndex;

    public Highlight(float x, float y, float xPx, float yPx, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.xPx = xPx;
        this.yPx = yPx;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** Horizontal pixel position of the selected value inside the chart view. */
    public float getXPx() {
        return xPx;
    }

    public float getYPx() {
        return yPx;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
