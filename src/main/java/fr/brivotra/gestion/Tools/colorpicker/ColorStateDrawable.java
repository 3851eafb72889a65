/*
 * On each state change, a SRC_ATOP color filter tints every layer. The filter uses the stored
 * color normally, and a darker HSV variant while the drawable is pressed or focused. isStateful
 * returning true makes views deliver those state changes.
 */
package fr.brivotra.gestion.Tools.colorpicker;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Layered drawable tinted with a color, darkened to hsv.v*0.7 when pressed or focused.
 */
public class ColorStateDrawable extends LayerDrawable {

	private static final float PRESSED_STATE_MULTIPLIER = 0.7f;
	private int mColor;

	public ColorStateDrawable (Drawable[] layers, int color) {
		super(layers);
		mColor = color;
	}

	@Override
	protected boolean onStateChange (int[] states) {
		boolean pressedOrFocused = false;
		for (int state : states) {
			if (state == android.R.attr.state_pressed || state == android.R.attr.state_focused) {
				pressedOrFocused = true;
				break;
			}
		}

		if (pressedOrFocused) {
			// Example: pure red has HSV value 1.0, which becomes 0.7, so the tint is red at about
			// 0.7×255 brightness.
			super.setColorFilter(getPressedColor(mColor), PorterDuff.Mode.SRC_ATOP);
		} else {
			super.setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
		}

		// The parent's result is returned.
		return super.onStateChange(states);
	}

	private static int getPressedColor (int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] *= PRESSED_STATE_MULTIPLIER;
		return Color.HSVToColor(hsv);
	}

	@Override
	public boolean isStateful () {
		return true;
	}
}
