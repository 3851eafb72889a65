/*
 * Stand-in for MPAndroidChart's ComponentBase: the settings shared by axes, legend and
 * description (enabled flag, text colour, typeface). The stand-in charts only store them.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private Typeface typeface;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
