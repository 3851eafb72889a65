/*
 * Read-only text field that opens a date picker dialog on tap and shows the chosen date as
 * French-formatted text. Each constructor installs the click handler first and builds the dialog
 * in init afterwards. This order works because the handler reads the dialog field only when
 * clicked, but get, setMinDate and setMaxDate need init to have run. A picked date goes through
 * onDateSet into setDate, which stores and renders it, and then to an optional external listener.
 */
package fr.brivotra.gestion.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import fr.brivotra.gestion.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DatePickerView extends EditText implements DatePickerDialog.OnDateSetListener {
    private DatePickerDialog.OnDateSetListener listener;
    private DatePickerDialog datePicker;
    private Date date;

    public DatePickerView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttributes(context);
        init();
        // Uses android:hint as a string resource when it is a reference and otherwise as its
        // literal value. attrs must be non-null here.
        int hintRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
        setHint(hintRes != 0 ? context.getText(hintRes) : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint"));
        setHintTextColor(ContextCompat.getColor(context, R.color.white_3));
    }

    public DatePickerView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(context);
        init();
        int hintRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
        setHint(hintRes != 0 ? context.getText(hintRes) : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint"));
        setHintTextColor(ContextCompat.getColor(context, R.color.white_3));
    }

    public DatePickerView(Context context) {
        super(context);
        setAttributes(context);
        init();
    }

    private void init() {
        // date is still null when the constructors call this, so the dialog opens on the current
        // day.
        Calendar calendar = Calendar.getInstance();
        if (date != null)
            calendar.setTime(date);
        datePicker = new DatePickerDialog(getContext(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void setAttributes(Context context) {
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // The field is not focusable, so no keyboard opens and the click handler is the only way
        // to change the text.
        setFocusable(false);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/nexa.ttf"));
        setTextSize(14);
        setOnClickListener(v -> {
            // With cancelable off, the back key and outside taps do not close the dialog; only its
            // buttons do.
            datePicker.setCancelable(false);
            datePicker.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.common_cancel).toUpperCase(), (dialog, i) -> {
                if (i == DialogInterface.BUTTON_NEGATIVE)
                    dialog.dismiss();
            });
            datePicker.show();
        });
    }

    public DatePickerDialog get() {
        return datePicker;
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    public void setMinDate(long minDate) {
        datePicker.getDatePicker().setMinDate(minDate);
    }

    public void setMaxDate(long maxDate) {
        datePicker.getDatePicker().setMaxDate(maxDate);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // month is zero-based in both DatePicker and GregorianCalendar, so it passes through
        // unchanged. The field is updated before the external listener is notified.
        this.setDate(new GregorianCalendar(year, month, dayOfMonth).getTime());

        if (listener != null)
            listener.onDateSet(view, year, month, dayOfMonth);
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        if (date != null) {
            this.date = date;
            // A new formatter is built on each call. With "dd MMMM yyyy", day 5 renders as "05"
            // followed by the full French month name and the four-digit year.
            setText(new SimpleDateFormat("dd MMMM yyyy", Locale.FRANCE).format(date));
        } else {
            setText("");
        }
    }

    public void setDate(Date date, String format) {
        if (date != null) {
            this.date = date;
            // The caller's pattern is used with the French locale, so month and day names come out
            // in French.
            setText(new SimpleDateFormat(format, Locale.FRANCE).format(date));
        } else {
            setText("");
        }
    }

    public Calendar getModifiedDate() {
        // Returns a new Calendar, so callers can change it without touching the stored date. It
        // holds the current time when no date was set.
        Calendar calendar = Calendar.getInstance();
        if (date != null)
            calendar.setTime(date);
        return calendar;
    }
}
