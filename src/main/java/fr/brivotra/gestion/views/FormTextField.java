package fr.brivotra.gestion.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fr.brivotra.gestion.R;

/**
 * One form field: a label above a row holding the value and, at its end, a small round element
 * (ImageView, id R.id.form_text_field_element) shown on picker fields, where it marks the field as a
 * list to open and can be tinted, e.g. with the chosen color. The kind of field follows from
 * android:inputType in XML:
 * <ul>
 * <li>"none": picker. The value is read-only; a tap anywhere on the field goes to the field's
 * OnClickListener, which usually opens a list and writes the choice back with setText;</li>
 * <li>"date" (any date/time class): a DatePickerView (getDatePicker()) that opens its own date
 * dialog;</li>
 * <li>anything else, or no inputType: an editable EditText with that input type (text by
 * default).</li>
 * </ul>
 * android:hint is both the label and the empty value's hint; android:text and android:imeOptions
 * go to the value. In code, new FormTextField(context, type) with type 0 text, 1 decimal number,
 * 2 multi-line text, 3 picker or 4 date. The field is always laid out vertically.
 */
public class FormTextField extends LinearLayout {
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_NUMBER = 1;
    private static final int TYPE_MULTILINE = 2;
    private static final int TYPE_PICKER = 3;
    private static final int TYPE_DATE = 4;

    /**
     * Framework attributes read from XML. obtainStyledAttributes needs them in ascending id order,
     * which is the order of these platform constants.
     */
    private static final int[] XML_ATTRIBUTES = {
            android.R.attr.text,
            android.R.attr.hint,
            android.R.attr.inputType,
            android.R.attr.imeOptions
    };
    private static final int INDEX_TEXT = 0;
    private static final int INDEX_HINT = 1;
    private static final int INDEX_INPUT_TYPE = 2;
    private static final int INDEX_IME_OPTIONS = 3;

    private int type = TYPE_TEXT;
    private TextView labelView;
    private EditText valueView;
    private ImageView elementView;
    private CharSequence label = "";
    private boolean mandatory = false;
    private ColorStateList labelColors;
    private TextWatcher onTextChangedWatcher;
    private Object associatedObject;

    public FormTextField(Context context, AttributeSet attrs) {
        super(context, attrs);

        CharSequence text;
        CharSequence hint;
        boolean hasInputType;
        int inputType;
        int imeOptions;
        TypedArray attributes = context.obtainStyledAttributes(attrs, XML_ATTRIBUTES);
        try {
            text = attributes.getText(INDEX_TEXT);
            hint = attributes.getText(INDEX_HINT);
            hasInputType = attributes.hasValue(INDEX_INPUT_TYPE);
            inputType = attributes.getInt(INDEX_INPUT_TYPE, InputType.TYPE_NULL);
            imeOptions = attributes.getInt(INDEX_IME_OPTIONS, EditorInfo.IME_NULL);
        } finally {
            attributes.recycle();
        }

        int fieldType = TYPE_TEXT;
        if (hasInputType) {
            if (inputType == InputType.TYPE_NULL) {
                fieldType = TYPE_PICKER;
            } else if ((inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_DATETIME) {
                fieldType = TYPE_DATE;
            }
        }

        init(context, fieldType);

        if (fieldType == TYPE_TEXT && hasInputType) {
            valueView.setInputType(inputType);
        }
        if (imeOptions != EditorInfo.IME_NULL) {
            valueView.setImeOptions(imeOptions);
        }
        if (hint != null) {
            setLabel(hint);
            setHint(hint);
        }
        if (text != null) {
            setText(text);
        }
    }

    /**
     * Builds a field in code; type is one of the values listed above, e.g. 4 for a date. Any other
     * value gives a text field.
     */
    public FormTextField(Context context, int type) {
        super(context);
        init(context, type);
    }

    private void init(Context context, int fieldType) {
        type = (fieldType >= TYPE_TEXT && fieldType <= TYPE_DATE) ? fieldType : TYPE_TEXT;

        setOrientation(VERTICAL);

        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelView.setVisibility(GONE);
        labelColors = labelView.getTextColors();
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (type == TYPE_DATE) {
            valueView = new DatePickerView(context);
        } else {
            valueView = new EditText(context);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        valueView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        switch (type) {
            case TYPE_NUMBER:
                valueView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case TYPE_MULTILINE:
                valueView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                break;
            case TYPE_PICKER:
                // Shows the chosen value only: no keyboard, no cursor, and the taps are taken by the
                // field itself (onInterceptTouchEvent).
                valueView.setKeyListener(null);
                valueView.setFocusable(false);
                valueView.setClickable(false);
                valueView.setLongClickable(false);
                valueView.setCursorVisible(false);
                break;
            case TYPE_DATE:
                // DatePickerView sets its own behaviour: read-only text that opens a date dialog.
                break;
            default:
                valueView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                break;
        }
        row.addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        // A white disc with a drop-down arrow; callers may tint its background (the invoice color
        // setting shows the chosen color this way).
        elementView = new ImageView(context);
        elementView.setId(R.id.form_text_field_element);
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(Color.WHITE);
        disc.setStroke(dpToPx(1), Color.LTGRAY);
        elementView.setBackground(disc);
        elementView.setImageResource(android.R.drawable.arrow_down_float);
        elementView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        elementView.setVisibility(type == TYPE_PICKER ? VISIBLE : GONE);
        LayoutParams elementParams = new LayoutParams(dpToPx(24), dpToPx(24));
        elementParams.setMarginStart(dpToPx(8));
        row.addView(elementView, elementParams);

        // Every field holds children with the same ids, so letting them save their own state would
        // restore one field's text into another; screens fill their fields again instead.
        valueView.setSaveEnabled(false);
        elementView.setSaveEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A picker handles taps itself, through its OnClickListener.
        if (type == TYPE_PICKER) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The value's text, never null.
     */
    public String getText() {
        return valueView.getText().toString();
    }

    /**
     * Spans such as a formatted balance are kept. On a date field it changes only the text shown,
     * not the picked date.
     */
    public void setText(CharSequence text) {
        valueView.setText(text);
    }

    public void setTextColor(int color) {
        valueView.setTextColor(color);
    }

    /**
     * Hint shown while the value is empty.
     */
    public void setHint(CharSequence hint) {
        valueView.setHint(hint);
    }

    /**
     * Text above the value; an empty label is hidden.
     */
    public void setLabel(CharSequence label) {
        this.label = label != null ? label : "";
        refreshLabel();
    }

    /**
     * A mandatory field shows " *" after its label.
     */
    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
        refreshLabel();
    }

    /**
     * true shows the label in red until setError(false).
     */
    public void setError(boolean error) {
        if (error) {
            labelView.setTextColor(ContextCompat.getColor(getContext(), R.color.red_1));
        } else {
            labelView.setTextColor(labelColors);
        }
    }

    private void refreshLabel() {
        labelView.setText(mandatory ? label + " *" : label);
        labelView.setVisibility(label.length() > 0 ? VISIBLE : GONE);
    }

    /**
     * false makes the field read-only (no typing, no tap); true makes it usable again.
     */
    public void enable(boolean enabled) {
        setEnabled(enabled);
        valueView.setEnabled(enabled);
    }

    /**
     * The value view: an EditText, or for a date field its DatePickerView.
     */
    public EditText getEditText() {
        return valueView;
    }

    /**
     * The date element of a date field (android:inputType="date", or type 4 in code); null for the
     * other kinds.
     */
    public DatePickerView getDatePicker() {
        return valueView instanceof DatePickerView ? (DatePickerView) valueView : null;
    }

    /**
     * A view of this field by id, e.g. R.id.form_text_field_element for the round ImageView at the
     * end of the value row.
     */
    public View getElementById(int id) {
        return findViewById(id);
    }

    /**
     * Listener of the value's focus changes; the view it receives is the value's EditText.
     */
    public void setOnFocusChanged(View.OnFocusChangeListener listener) {
        valueView.setOnFocusChangeListener(listener);
    }

    /**
     * Replaces the watcher set by the previous call (null only removes it). Watchers added with
     * addTextChangedListener stay.
     */
    public void setOnTextChanged(TextWatcher watcher) {
        if (onTextChangedWatcher != null) {
            valueView.removeTextChangedListener(onTextChangedWatcher);
        }
        onTextChangedWatcher = watcher;
        if (watcher != null) {
            valueView.addTextChangedListener(watcher);
        }
    }

    public void addTextChangedListener(TextWatcher watcher) {
        valueView.addTextChangedListener(watcher);
    }

    /**
     * Any object a screen keeps with the field, such as the id or the model behind the chosen
     * value. Null until set.
     */
    public Object getAssociatedObject() {
        return associatedObject;
    }

    public void setAssociatedObject(Object associatedObject) {
        this.associatedObject = associatedObject;
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
