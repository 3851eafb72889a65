/*
 * Custom button that applies the app's font, a 5-pixel right margin for RelativeLayout parents
 * and, when inflated from XML, a background and text color chosen by a styled string attribute.
 * Each constructor calls init and then replaces the layout params, so the button gets the same
 * look however it is created. The enabled state and an optional toggle mode set the text color
 * through toggleActive. That method reads the context saved by init, so init must run before any
 * color change.
 */
package fr.brivotra.gestion.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import fr.brivotra.gestion.R;

public class Button extends AppCompatButton {
    private boolean isToggle = false;
    private Context context;
    private boolean isActive;

    public Button(Context context) {
        super(context);
        // init runs before the params are set. Without attributes, only the typeface is applied
        // and the theme's background stays.
        init(context, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Margins are in pixels, not dp, so the 5-pixel gap between side-by-side buttons does not
        // scale with screen density.
        params.setMargins(0, 0, 5, 0);
        setLayoutParams(params);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 0, 5, 0);
        setLayoutParams(params);
    }

    public Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 0, 5, 0);
        setLayoutParams(params);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if(attrs != null) {
            // The attributes of the Button styleable are resolved against the theme. The
            // TypedArray must be recycled, which happens below once reading is done.
            TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Button, 0, 0);
            // Reads the first attribute of the styleable as a string, which is null when the
            // attribute was not set.
            String type = attributes.getString(0);
            if(type != null) {
                // Only "white" is matched and gives a white background with yellow text. Any other
                // string leaves the theme's background and text color.
                switch (type) {
                    case "white":
                        setBackground(ContextCompat.getDrawable(context, R.drawable.button_custom_white_plain));
                        setTextColor(ContextCompat.getColor(context, R.color.yellow_3));
                        break;
                }
            } else {
                // With no type given, the default custom background and white text are used.
                setBackground(ContextCompat.getDrawable(context, R.drawable.button_custom));
                setTextColor(ContextCompat.getColor(context, R.color.white_1));
            }
            attributes.recycle();
        }
        // The font is loaded from assets on every construction, including for buttons built in
        // code.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/nexa.ttf"));
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        // setToggleButton must be called before the listener is registered, because the color is
        // applied here when the listener is registered, not on each click.
        if(isToggle) {
            toggleActive(!isActive);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The text color follows the enabled state, white_1 when enabled and white_2 when
        // disabled, and replaces any color chosen by init.
        toggleActive(enabled);
    }

    public void setToggleButton(boolean isToggle) {
        this.isToggle = isToggle;
    }

    public boolean isActive() {
        return isActive;
    }

    private void toggleActive(boolean active) {
        if(active)
            setTextColor(ContextCompat.getColor(context, R.color.white_1));
        else
            setTextColor(ContextCompat.getColor(context, R.color.white_2));
    }
}
