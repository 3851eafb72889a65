/*
 * Feeds a drawer menu from a mixed list: String entries become category headers and MenuItem
 * entries become menu rows. getView inflates a new row on every call and does not reuse the
 * recycled view. Parameter items swap the colour bar for coloured text and a tinted icon. Tapping
 * an item that has an activity name loads that class by name and passes it, along with the item's
 * parameters, to the DrawerListener.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.brivotra.gestion.Listeners.DrawerListener;
import fr.brivotra.gestion.Models.MenuItem;
import fr.brivotra.gestion.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DrawerListAdapter extends BaseAdapter {
    private final Context context;
    private DrawerListener listener;
    private final List<Object> menuItemsList;

    public DrawerListAdapter(Context pContext, DrawerListener pListener, List<Object> pMenuItemsList) {
        context = pContext;
        menuItemsList = pMenuItemsList;
        listener = pListener;
    }

    @Override
    public int getCount() {
        return menuItemsList.size();
    }

    @Override
    public Object getItem(int i) {
        return menuItemsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }


    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The recycled row is discarded. An entry that is neither a String nor a MenuItem returns
        // this empty placeholder view.
        row = new View(context);

        // The exact class is compared, so subclasses of String or MenuItem are not matched.
        if (menuItemsList.get(position).getClass() == String.class) { //category
            String title = (String) menuItemsList.get(position);

            row = inflater.inflate(R.layout.row_drawer_menu_category, parent, false);


            TextView titleView = row.findViewById(R.id.drawer_menu_row_title);

            titleView.setText(title);
        } else if (menuItemsList.get(position).getClass() == MenuItem.class) { //item
            final MenuItem item = (MenuItem) menuItemsList.get(position);
            row = inflater.inflate(R.layout.row_drawer_menu_item, parent, false);

            TextView titleView = row.findViewById(R.id.drawer_menu_row_title);
            titleView.setText(item.title);
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);

            View colorView = row.findViewById(R.id.drawer_menu_row_color);
            colorView.setBackgroundColor(item.color);

            // Parameter items use their colour for the text and icon tint instead of the side bar,
            // and hide the arrow when they have no children.
            if (item.type == MenuItem.Type.PARAMETER_ITEM) {
                colorView.setVisibility(View.GONE);
                titleView.setTextColor(item.color);

                //ICON
                if (item.icon != null) {
                    ImageView iconImageView = row.findViewById(R.id.drawer_menu_row_icon);
                    iconImageView.setImageDrawable(item.icon);
                    iconImageView.setImageTintList(ColorStateList.valueOf(item.color));
                    iconImageView.setVisibility(View.VISIBLE);
                }

                if (item.children == null) {
                    row.findViewById(R.id.drawer_menu_row_arrow).setVisibility(View.GONE);
                }
            }

            // Items with no activity name get no click handler. The name must be a loadable class
            // name: if it cannot be found, the error is logged and the tap does nothing, and a
            // null listener also ignores the tap.
            if (item.activity != null) {
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        try {
                            listener.onDrawerItemClicked(Class.forName(item.activity), item.parameters);
                        } catch (ClassNotFoundException pE) {
                            Timber.e(pE, "something went wrong");
                        }
                    }
                });
            }
        }

        return row;
    }
}
