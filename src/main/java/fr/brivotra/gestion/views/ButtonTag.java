/*
 * Compound view that inflates a label-and-icon layout into a RelativeLayout and fills it from XML
 * attributes or from setters. Both constructors add the inflated view as the only child and give
 * it wrap-content params with a 5-pixel right margin. Only the XML constructor reads an icon
 * resource and a text, and it hides the icon when none is given. The setters look up the label and
 * icon by id on every call.
 */
package fr.brivotra.gestion.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fr.brivotra.gestion.R;

public class ButtonTag extends RelativeLayout {
    private View view;

    public ButtonTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = inflate(context, R.layout.button_tag, (ViewGroup) getParent());
        addView(view);
        RelativeLayout.LayoutParams params = (LayoutParams) getLayoutParams();
        // No layout params are assigned yet while the view is being constructed
        if (params == null) {
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
        }
        params.setMargins(0, 0, 5, 0);
        setLayoutParams(params);
        // Indices 2 and 3 below are positions within the ButtonTag styleable. The finally block
        // recycles the array even if a lookup or cast throws.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ButtonTag);
        try {
            int icon = attributes.getResourceId(2, -1);
            ImageView iconView = (ImageView) findViewById(R.id.icon);
            // -1 is the default returned when the icon attribute is absent, so the icon view is
            // set to GONE and takes no space in the layout.
            if (icon == -1) {
                iconView.setVisibility(GONE);
            } else {
                iconView.setBackgroundResource(icon);
            }

            String text = attributes.getString(3);
            TextView label = (TextView) findViewById(R.id.label);
            label.setText(text);
        } finally {
            attributes.recycle();
        }
    }

    public ButtonTag(Context context) {
        super(context);
        // No attributes are read here, so the icon and label keep what the layout defines until
        // setIcon or setText is called.
        view = inflate(context, R.layout.button_tag, (ViewGroup) getParent());
        addView(view);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 0, 5, 0);
        setLayoutParams(params);
    }

    public void setTextSize(int size) {
        TextView label = (TextView) view.findViewById(R.id.label);
        label.setTextSize(2, size);
    }

    public void setText(String text) {
        TextView label = (TextView) view.findViewById(R.id.label);
        label.setText(text);
    }

    public void setIcon(int icon) {
        ImageView iconView = (ImageView) findViewById(R.id.icon);
        // The tint is set before the drawable so the new icon shows in white_1.
        iconView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white_1)));
        iconView.setBackgroundResource(icon);
    }
}
