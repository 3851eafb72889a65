package fr.brivotra.gestion.Tools.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import fr.brivotra.gestion.R;

import java.util.Arrays;

import timber.log.Timber;

/**
 * Dialog showing a palette as a grid of round swatches, sorted by hue, saturation then value
 * (HsvColorComparator). The selected color carries a check mark, and a swatch darkens while pressed
 * (ColorStateDrawable). Tapping a swatch reports its color to the OnColorSelectedListener and closes
 * the dialog. When custom colors are allowed, a field also takes a color typed as "#RRGGBB" (or
 * "#AARRGGBB"), applied with the OK button. Shown through the platform fragment manager.
 */
public class ColorPickerDialog extends DialogFragment {

	/**
	 * Receives the chosen color as an ARGB int.
	 */
	public interface OnColorSelectedListener {
		void onColorSelected (int color);
	}

	/**
	 * Swatch sizes accepted by newInstance: 48 dp for SIZE_LARGE, 36 dp for SIZE_SMALL. Any other
	 * value is shown small.
	 */
	private static final int SIZE_LARGE = 1;
	private static final int SIZE_SMALL = 2;

	private static final String KEY_TITLE_ID = "title_id";
	private static final String KEY_TITLE = "title";
	private static final String KEY_COLORS = "colors";
	private static final String KEY_SELECTED_COLOR = "selected_color";
	private static final String KEY_COLUMNS = "columns";
	private static final String KEY_SIZE = "size";
	private static final String KEY_ALLOW_CUSTOM = "allow_custom";

	private int mTitleResId;
	private String mTitle;
	private int[] mColors;
	private int mSelectedColor;
	private int mColumns;
	private int mSize;
	private boolean mAllowCustomColor;

	private OnColorSelectedListener mListener;
	/**
	 * Set once the arguments have been read. The same instance may be shown again after a pick, and
	 * then keeps the last picked color as its selection.
	 */
	private boolean mArgumentsRead = false;

	public ColorPickerDialog () {
		// Required empty constructor: the platform recreates the fragment from its arguments.
	}

	/**
	 * Title from a string resource, no custom color.
	 */
	public static ColorPickerDialog newInstance (int titleResId, int[] colors, int selectedColor, int columns, int size) {
		ColorPickerDialog dialog = new ColorPickerDialog();
		Bundle args = buildArguments(colors, selectedColor, columns, size, false);
		args.putInt(KEY_TITLE_ID, titleResId);
		dialog.setArguments(args);
		return dialog;
	}

	/**
	 * Title given as text. allowCustom adds the field for a typed color.
	 */
	public static ColorPickerDialog newInstance (String title, int[] colors, int selectedColor, int columns, int size, boolean allowCustom) {
		ColorPickerDialog dialog = new ColorPickerDialog();
		Bundle args = buildArguments(colors, selectedColor, columns, size, allowCustom);
		args.putString(KEY_TITLE, title);
		dialog.setArguments(args);
		return dialog;
	}

	private static Bundle buildArguments (int[] colors, int selectedColor, int columns, int size, boolean allowCustom) {
		Bundle args = new Bundle();
		args.putIntArray(KEY_COLORS, colors != null ? colors : new int[0]);
		args.putInt(KEY_SELECTED_COLOR, selectedColor);
		args.putInt(KEY_COLUMNS, columns);
		args.putInt(KEY_SIZE, size);
		args.putBoolean(KEY_ALLOW_CUSTOM, allowCustom);
		return args;
	}

	/**
	 * The listener is not kept across a recreation of the dialog; set it again before each show.
	 */
	public void setOnColorSelectedListener (OnColorSelectedListener listener) {
		mListener = listener;
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mArgumentsRead) {
			return;
		}
		mArgumentsRead = true;
		Bundle args = getArguments() != null ? getArguments() : new Bundle();
		mTitleResId = args.getInt(KEY_TITLE_ID, 0);
		mTitle = args.getString(KEY_TITLE);
		mColors = args.getIntArray(KEY_COLORS);
		if (mColors == null) {
			mColors = new int[0];
		}
		mSelectedColor = args.getInt(KEY_SELECTED_COLOR);
		// At least one column, so the grid can always be laid out.
		mColumns = Math.max(1, args.getInt(KEY_COLUMNS, 1));
		mSize = args.getInt(KEY_SIZE, SIZE_SMALL);
		mAllowCustomColor = args.getBoolean(KEY_ALLOW_CUSTOM, false);

		if (savedInstanceState != null) {
			mSelectedColor = savedInstanceState.getInt(KEY_SELECTED_COLOR, mSelectedColor);
		}
	}

	@Override
	public void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_SELECTED_COLOR, mSelectedColor);
	}

	@Override
	public Dialog onCreateDialog (Bundle savedInstanceState) {
		final Context context = getActivity();

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		int padding = dpToPx(context, 16);
		content.setPadding(padding, padding, padding, padding);

		GridLayout grid = new GridLayout(context);
		grid.setColumnCount(mColumns);
		LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		gridParams.gravity = Gravity.CENTER_HORIZONTAL;
		content.addView(grid, gridParams);

		for (int color : sortedColors()) {
			grid.addView(createSwatch(context, color));
		}

		EditText customColorField = null;
		if (mAllowCustomColor) {
			customColorField = new EditText(context);
			customColorField.setSingleLine(true);
			customColorField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			customColorField.setHint("#RRGGBB");
			customColorField.setText(String.format("#%06X", (0xFFFFFF & mSelectedColor)));
			content.addView(customColorField, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		ScrollView scrollView = new ScrollView(context);
		scrollView.addView(content);

		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setView(scrollView)
				.setNegativeButton(R.string.common_cancel, null);
		if (mTitleResId != 0) {
			builder.setTitle(mTitleResId);
		} else if (mTitle != null) {
			builder.setTitle(mTitle);
		}

		if (customColorField != null) {
			final EditText field = customColorField;
			builder.setPositiveButton(R.string.common_ok, (dialog, which) -> {
				try {
					selectColor(Color.parseColor(field.getText().toString().trim()));
				} catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
					Timber.w(e, "invalid custom color");
					Toast.makeText(context, R.string.color_picker_invalid_color, Toast.LENGTH_SHORT).show();
				}
			});
		}

		return builder.create();
	}

	private int[] sortedColors () {
		Integer[] boxed = new Integer[mColors.length];
		for (int i = 0; i < mColors.length; i++) {
			boxed[i] = mColors[i];
		}
		Arrays.sort(boxed, new HsvColorComparator());
		int[] sorted = new int[boxed.length];
		for (int i = 0; i < boxed.length; i++) {
			sorted[i] = boxed[i];
		}
		return sorted;
	}

	private View createSwatch (Context context, final int color) {
		int size = dpToPx(context, mSize == SIZE_LARGE ? 48 : 36);
		int margin = dpToPx(context, mSize == SIZE_LARGE ? 8 : 4);

		FrameLayout swatch = new FrameLayout(context);
		GridLayout.LayoutParams params = new GridLayout.LayoutParams();
		params.width = size;
		params.height = size;
		params.setMargins(margin, margin, margin, margin);
		swatch.setLayoutParams(params);

		ShapeDrawable oval = new ShapeDrawable(new OvalShape());
		oval.getPaint().setColor(color);
		swatch.setBackground(new ColorStateDrawable(new Drawable[]{oval}, color));
		swatch.setContentDescription(String.format("#%06X", (0xFFFFFF & color)));

		if (color == mSelectedColor) {
			TextView check = new TextView(context);
			check.setText("\u2713");
			check.setGravity(Gravity.CENTER);
			check.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.5f);
			check.setTextColor(isDark(color) ? Color.WHITE : Color.BLACK);
			swatch.addView(check, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}

		swatch.setClickable(true);
		swatch.setFocusable(true);
		swatch.setOnClickListener(v -> {
			selectColor(color);
			dismiss();
		});
		return swatch;
	}

	private void selectColor (int color) {
		mSelectedColor = color;
		if (mListener != null) {
			mListener.onColorSelected(color);
		}
	}

	/**
	 * Perceived brightness below the middle, e.g. true for black and dark blue, false for white and
	 * yellow.
	 */
	private static boolean isDark (int color) {
		double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
		return luminance < 128;
	}

	private static int dpToPx (Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}
}
