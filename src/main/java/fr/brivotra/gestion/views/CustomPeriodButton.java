/*
 * Selectable period button built on the custom Button. Its own init runs after the parent's and
 * replaces that background and those colors with a black-on-white look. toggle flips a private
 * selected flag, which is separate from the view's enabled state, and swaps between that look and
 * white text on the default background.
 */
package fr.brivotra.gestion.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import fr.brivotra.gestion.R;

public class CustomPeriodButton extends Button {

    private Context context;
    private int index;
    /**
     * Starts false, which matches the unselected style set by init.
     */
    private boolean enabled = false;

    public CustomPeriodButton(Context context, int index) {
        super(context);
        init(context);
        // Only this constructor sets index; XML-inflated instances keep 0.
        this.index = index;
    }

    public CustomPeriodButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomPeriodButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setTextColor(ContextCompat.getColor(context, R.color.black_1));
        setBackground(ContextCompat.getDrawable(context, R.drawable.custom_period_button_white));
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/nexa.ttf"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure has already measured the view, so the zero minimums and the 10 by 5
        // pixel padding apply from the next measure pass on.
        setMinimumWidth(0);
        setMinimumHeight(0);

        setPadding(10, 5, 10, 5);
    }

    public int getIndex() {
        return index;
    }

    public boolean toggle() {
        enabled = !enabled;
        if(enabled) {
            setTextColor(ContextCompat.getColor(context, R.color.white_1));
            setBackground(ContextCompat.getDrawable(context, R.drawable.button_default));
        } else {
            setTextColor(ContextCompat.getColor(context, R.color.black_1));
            setBackground(ContextCompat.getDrawable(context, R.drawable.custom_period_button_white));
        }

        // Returns the new state: true after the first call, false after the second.
        return enabled;
    }
}
