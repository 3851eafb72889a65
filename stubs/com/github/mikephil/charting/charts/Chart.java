/*
 * Stand-in for MPAndroidChart's chart base class: a plain View that keeps its data, its axis /
 * legend / description settings and a selection listener. It draws only the "no data" text. A
 * tap (or highlightValue) selects the entry nearest to the touched x value and reports it to the
 * OnChartValueSelectedListener; tapping the selected value again clears the selection.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    private T data;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlighted;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();

    private String noDataText = "No chart data available.";
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private int borderColor = Color.BLACK;
    /** left, top, right, bottom, in dp. */
    private final float[] extraOffsets = new float[4];

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        noDataPaint.setColor(Color.BLACK);
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f,
                getResources().getDisplayMetrics()));
    }

    /* ---------------- data ---------------- */

    /** Replaces the data and clears the current selection. */
    public void setData(T data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /* ---------------- settings ---------------- */

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        noDataPaint.setColor(color);
        invalidate();
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        noDataPaint.setTypeface(typeface);
        invalidate();
    }

    /** A null description means no description is shown. */
    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setGridBackgroundColor(int color) {
        this.gridBackgroundColor = color;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /** Extra space (dp) kept free around the values, on top of the view padding. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        invalidate();
    }

    /** Nothing is animated here; the chart is simply redrawn. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** Nothing is animated here; the chart is simply redrawn. */
    public void animateXY(int durationMillisX, int durationMillisY,
                          Easing.EasingFunction easingX, Easing.EasingFunction easingY) {
        invalidate();
    }

    /* ---------------- selection ---------------- */

    /**
     * Selects the entry of data set dataSetIndex whose x is closest to x and reports it to the
     * listener. When there is no such entry the selection is cleared (onNothingSelected).
     */
    public void highlightValue(float x, int dataSetIndex) {
        Entry entry = null;
        Highlight highlight = null;
        if (data != null) {
            DataSet<? extends Entry> set = data.getDataSetByIndex(dataSetIndex);
            if (set != null) {
                entry = closest(set, x);
                if (entry != null) {
                    highlight = highlightFor(entry, dataSetIndex);
                }
            }
        }
        applySelection(entry, highlight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            selectAt(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectAt(float px, float py) {
        float x = toXValue(px, py);
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            DataSet<? extends Entry> set = sets.get(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            Entry e = closest(set, x);
            if (e != null && Math.abs(e.getX() - x) < bestDistance) {
                bestDistance = Math.abs(e.getX() - x);
                best = e;
                bestSet = i;
            }
        }
        Highlight highlight = best == null ? null : highlightFor(best, bestSet);
        if (highlight != null && highlighted != null
                && highlighted.getDataSetIndex() == highlight.getDataSetIndex()
                && highlighted.getX() == highlight.getX()) {
            // Tapping the selected value again clears the selection.
            best = null;
            highlight = null;
        }
        applySelection(best, highlight);
    }

    private void applySelection(Entry entry, Highlight highlight) {
        highlighted = highlight;
        if (selectionListener != null) {
            if (highlight == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    private static Entry closest(DataSet<? extends Entry> set, float x) {
        Entry best = null;
        for (Entry e : set.getEntries()) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                best = e;
            }
        }
        return best;
    }

    private Highlight highlightFor(Entry entry, int dataSetIndex) {
        float[] px = toPixels(entry);
        return new Highlight(entry.getX(), entry.getY(), px[0], px[1], dataSetIndex);
    }

    /* ---------------- value <-> pixel mapping ---------------- */

    /** The area (view minus padding and extra offsets) over which the values are spread. */
    protected RectF getContentRect() {
        float density = getResources().getDisplayMetrics().density;
        return new RectF(getPaddingLeft() + extraOffsets[0] * density,
                getPaddingTop() + extraOffsets[1] * density,
                getWidth() - getPaddingRight() - extraOffsets[2] * density,
                getHeight() - getPaddingBottom() - extraOffsets[3] * density);
    }

    /** {xMin, xMax, yMin, yMax} over every entry of the data. */
    protected float[] getValueRange() {
        float[] range = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        if (data != null) {
            for (DataSet<? extends Entry> set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    range[0] = Math.min(range[0], e.getX());
                    range[1] = Math.max(range[1], e.getX());
                    range[2] = Math.min(range[2], e.getY());
                    range[3] = Math.max(range[3], e.getY());
                }
            }
        }
        return range;
    }

    /** Pixel position {x, y} of an entry: x grows to the right, y grows upwards. */
    protected float[] toPixels(Entry entry) {
        RectF r = getContentRect();
        float[] v = getValueRange();
        return new float[]{scale(entry.getX(), v[0], v[1], r.left, r.right),
                scale(entry.getY(), v[2], v[3], r.bottom, r.top)};
    }

    /** The x value under a touched pixel. */
    protected float toXValue(float px, float py) {
        RectF r = getContentRect();
        float[] v = getValueRange();
        return scale(px, r.left, r.right, v[0], v[1]);
    }

    /**
     * Linear map of value from [min, max] onto [from, to] (either range may be reversed); an
     * empty or unbounded range maps to the middle of [from, to].
     */
    protected static float scale(float value, float min, float max, float from, float to) {
        float span = max - min;
        if (span == 0f || Float.isNaN(span) || Float.isInfinite(span)) {
            return (from + to) / 2f;
        }
        return from + (value - min) / span * (to - from);
    }

    /* ---------------- drawing ---------------- */

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null && noDataText != null && !noDataText.isEmpty()) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
        }
    }
}
