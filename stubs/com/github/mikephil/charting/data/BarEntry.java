/*
 * Stand-in for MPAndroidChart's BarEntry: a (stacked) bar at x; its y is the sum of the stacked
 * values, which are kept in order.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] yVals;

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals == null ? null : yVals.clone();
    }

    /** The stacked values, in stack order. */
    public float[] getYVals() {
        return yVals == null ? null : yVals.clone();
    }

    private static float sum(float[] vals) {
        float total = 0f;
        if (vals != null) {
            for (float v : vals) {
                total += v;
            }
        }
        return total;
    }
}
