/*
 * Stores one int color as a preference, shows it as a 48dp swatch in the row's widget frame and
 * opens a ColorPickerDialog on click. The constructor reads the palette, title, column count and
 * custom-color flag from XML attributes. onSetInitialValue either loads the persisted color or
 * persists the default. The dialog listener persists the chosen color and repaints mColorView,
 * which onCreateView creates. When the preference is not persistent, SavedState carries the color,
 * palette and columns across instance-state saves, and the restore step repaints the swatch if it
 * already exists.
 */
package fr.brivotra.gestion.Tools.colorpicker;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import fr.brivotra.gestion.R;

@SuppressWarnings ({"WeakerAccess", "unused"})
public class ColorPreference extends Preference {

	// Used when nothing has been persisted yet and when the XML default attribute is absent.
	private static final int DEFAULT_VALUE = Color.BLACK;

	private int mCurrentValue;
	// Stays null when no colorPickerColors array is given; onClick then falls back to a built-in
	// palette.
	private int[] mColors;
	private int mColumns;
	private boolean mAllowCustomColor;

	private String mTitle;

	// Null until onCreateView runs; the dialog listener and the restore step paint this view.
	private View mColorView;

	public ColorPreference (Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		TypedArray colorAttrs = context.getTheme().obtainStyledAttributes(attributeSet,
				R.styleable.ColorPreference, 0, 0);
		try {
			// A resource id of 0 means the attribute is absent, so mColors is left null.
			int colorsResId = colorAttrs.getResourceId(R.styleable.ColorPreference_colorPickerColors, 0);
			if (colorsResId != 0) {
				mColors = getContext().getResources().getIntArray(colorsResId);
			}
			// The title may be a string resource or a literal string; if it is neither, the
			// default title resource is used.
			int titleResId = colorAttrs.getResourceId(R.styleable.ColorPreference_colorPickerTitle, 0);
			if (titleResId != 0) {
				mTitle = getContext().getResources().getString(titleResId);
			} else {
				mTitle = colorAttrs.getString(R.styleable.ColorPreference_colorPickerTitle);
				if (mTitle == null) {
					mTitle = getContext().getResources().getString(R.string.color_picker_default_title);
				}
			}
			mColumns = colorAttrs.getInt(R.styleable.ColorPreference_colorPickerColumns, 2);
			mAllowCustomColor = colorAttrs.getBoolean(R.styleable.ColorPreference_colorPickerAllowCustom, false);
		} finally {
			// Recycled in finally so the TypedArray is released even if a resource lookup throws.
			colorAttrs.recycle();
		}
	}

	@Override
	protected View onCreateView (ViewGroup parent) {
		View view = super.onCreateView(parent);
		mColorView = new View(getContext());
		// For example, at density 2.0 the 48dp swatch becomes 96 px square.
		int size = (int) dpToPx(48.0f);
		mColorView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
		// From Lollipop on, the swatch is an oval ShapeDrawable whose paint carries the color;
		// below that, a plain square background color is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mColorView.setBackground(new ShapeDrawable(new OvalShape()));
			ShapeDrawable d = (ShapeDrawable) mColorView.getBackground();
			d.getPaint().setColor(mCurrentValue);
		} else {
			mColorView.setBackgroundColor(mCurrentValue);
		}
		ViewGroup widgetFrame = view.findViewById(android.R.id.widget_frame);
		widgetFrame.setVisibility(View.VISIBLE);
		widgetFrame.addView(mColorView);
		return view;
	}

	@Override
	protected void onSetInitialValue (boolean restoreValue, Object defaultVal) {
		if (restoreValue) {
			mCurrentValue = getPersistedInt(DEFAULT_VALUE);
		} else {
			// defaultVal is the Integer returned by onGetDefaultValue, and it is persisted at once
			// so later reads find it.
			mCurrentValue = (Integer) defaultVal;
			persistInt(mCurrentValue);
		}
	}

	@Override
	protected Object onGetDefaultValue (TypedArray typedArray, int index) {
		return typedArray.getInteger(index, DEFAULT_VALUE);
	}

	@Override
	protected void onClick () {
		// A null or empty palette is replaced by five opaque colors.
		int[] colors = mColors == null || mColors.length == 0 ? new int[]{
				0xFF000000, 0xFFFFFFFF, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF
		} : mColors;

		ColorPickerDialog d = ColorPickerDialog.newInstance(
				mTitle, colors, mCurrentValue, mColumns, 2, mAllowCustomColor);
		d.setOnColorSelectedListener(newValue -> {
			// The color is persisted before the field and the swatch are updated.
			persistInt(newValue);
			mCurrentValue = newValue;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// This cast relies on the oval ShapeDrawable that onCreateView installed on
				// Lollipop and later.
				ShapeDrawable d1 = (ShapeDrawable) mColorView.getBackground();
				d1.getPaint().setColor(mCurrentValue);
				mColorView.invalidate();
			} else {
				mColorView.setBackgroundColor(mCurrentValue);
			}
		});
		// The preference's context must be an Activity, or this cast throws.
		d.show(((Activity) getContext()).getFragmentManager(), null);
	}

	@Override
	protected Parcelable onSaveInstanceState () {
		final Parcelable superState = super.onSaveInstanceState();
		// A persistent preference keeps its value in storage, so only the parent state is
		// returned.
		if (isPersistent()) {
			return superState;
		}
		final ColorPreference.SavedState myState = new ColorPreference.SavedState(superState);
		myState.current = mCurrentValue;
		myState.colors = mColors;
		myState.columns = mColumns;
		return myState;
	}

	@Override
	protected void onRestoreInstanceState (Parcelable state) {
		// An exact class match is required; any other state is passed to the parent untouched.
		if (state == null || !state.getClass().equals(ColorPreference.SavedState.class)) {
			super.onRestoreInstanceState(state);
			return;
		}
		ColorPreference.SavedState myState = (ColorPreference.SavedState) state;
		super.onRestoreInstanceState(myState.getSuperState());
		mCurrentValue = myState.current;
		mColors = myState.colors;
		mColumns = myState.columns;

		// Before the row view exists, onCreateView applies mCurrentValue to the swatch.
		if (mColorView == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mColorView.setBackground(new ShapeDrawable(new OvalShape()));
			ShapeDrawable d = (ShapeDrawable) mColorView.getBackground();
			d.getPaint().setColor(mCurrentValue);
		} else {
			mColorView.setBackgroundColor(mCurrentValue);
		}
	}

	private static class SavedState extends BaseSavedState {
		int current;
		int[] colors;
		int columns;

		public SavedState (Parcelable superState) {
			super(superState);
		}

		/**
		 * Fields are read in the same order writeToParcel writes them; a null colors array
		 * round-trips as null.
		 */
		SavedState (Parcel in) {
			super(in);
			current = in.readInt();
			colors = in.createIntArray();
			columns = in.readInt();
		}

		@Override
		public void writeToParcel (Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(current);
			dest.writeIntArray(colors);
			dest.writeInt(columns);
		}

		/**
		 * The Parcelable contract requires a static CREATOR so the framework can rebuild
		 * SavedState from a Parcel.
		 */
		public static final Parcelable.Creator<ColorPreference.SavedState> CREATOR = new Parcelable.Creator<ColorPreference.SavedState>() {
			@Override
			public ColorPreference.SavedState createFromParcel (Parcel in) {
				return new ColorPreference.SavedState(in);
			}

			@Override
			public ColorPreference.SavedState[] newArray (int size) {
				return new ColorPreference.SavedState[size];
			}
		};
	}

	private float dpToPx (float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getContext().getResources().getDisplayMetrics());
	}
}
