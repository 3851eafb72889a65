/*
 * Stand-in for MPAndroidChart's Easing: the easing curves passed to Chart.animateXY. The stand-in
 * charts do not animate, so the curve is only carried along.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {

    /** An easing curve: maps animation progress 0..1 to eased progress. */
    public interface EasingFunction extends TimeInterpolator {
    }

    /** Backs up slightly before moving forward. */
    public static final EasingFunction EaseInBack = input -> {
        float s = 1.70158f;
        return input * input * ((s + 1f) * input - s);
    };

    private Easing() {
    }
}
