/*
 * Stand-in for MPAndroidChart's HorizontalBarChart: a Chart holding BarData whose bars lie
 * horizontally, so x values run from bottom to top and y values from left to right.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;

public class HorizontalBarChart extends Chart<BarData> {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float[] toPixels(Entry entry) {
        RectF r = getContentRect();
        float[] v = getValueRange();
        return new float[]{scale(entry.getY(), v[2], v[3], r.left, r.right),
                scale(entry.getX(), v[0], v[1], r.bottom, r.top)};
    }

    @Override
    protected float toXValue(float px, float py) {
        RectF r = getContentRect();
        float[] v = getValueRange();
        return scale(py, r.bottom, r.top, v[0], v[1]);
    }
}
