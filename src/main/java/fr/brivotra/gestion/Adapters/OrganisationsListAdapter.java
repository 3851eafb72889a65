/*
 * Backs a drawer list of the stored organisations followed by one "add" row: getCount reports one
 * extra position, and getView tells the two row kinds apart by comparing the position with the
 * list size. The current organisation is read from the ApiConnector singleton each time a row is
 * drawn. Taps go to the OrganisationListener, either with an organisation id or as a request for a
 * new organisation. Rows are recycled, so each branch sets every view property it relies on.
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

import androidx.core.content.ContextCompat;

import fr.brivotra.gestion.Listeners.OrganisationListener;
import fr.brivotra.gestion.Models.Organisation;
import fr.brivotra.gestion.Network.ApiConnector;
import fr.brivotra.gestion.R;

import java.util.List;

/**
 * The drawer's organisations page: one row per stored organisation, the current one marked, then
 * a last row to add an organisation. Rows use the drawer's row_drawer_menu_item layout.
 */
public class OrganisationsListAdapter extends BaseAdapter {
    private final Context context;
    private final OrganisationListener listener;
    /**
     * Kept by reference, so getCount and getView always read the caller's current list size.
     */
    private final List<Organisation> organisations;

    public OrganisationsListAdapter(Context pContext, OrganisationListener pListener, List<Organisation> pOrganisations) {
        context = pContext;
        listener = pListener;
        organisations = pOrganisations;
    }

    /**
     * One more than the organisations, for the "add" row.
     */
    @Override
    public int getCount() {
        return organisations.size() + 1;
    }

    /**
     * Returns null for the "add" row.
     */
    @Override
    public Object getItem(int i) {
        return i < organisations.size() ? organisations.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so the "add" row's id equals the number of organisations.
        return i;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row keeps the look of whatever it showed before, which is why both branches
        // below reset visibility, typeface, colour and click listener.
        if (row == null)
            row = LayoutInflater.from(context).inflate(R.layout.row_drawer_menu_item, parent, false);

        TextView titleView = row.findViewById(R.id.drawer_menu_row_title);
        ImageView iconImageView = row.findViewById(R.id.drawer_menu_row_icon);
        View colorView = row.findViewById(R.id.drawer_menu_row_color);
        row.findViewById(R.id.drawer_menu_row_arrow).setVisibility(View.GONE);

        // With 3 organisations, getCount is 4 and position 3 takes this branch; positions 0 to 2
        // show organisations.
        if (position == organisations.size()) {
            // Last row: add an organisation
            colorView.setVisibility(View.INVISIBLE);
            titleView.setText(R.string.drawer_add_organisation);
            // Reset explicitly because a recycled row may have been the bold current organisation.
            titleView.setTypeface(null, Typeface.NORMAL);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.yellow_3));
            iconImageView.setImageResource(R.drawable.ic_action_add);
            iconImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow_3)));
            iconImageView.setVisibility(View.VISIBLE);

            row.setOnClickListener(v -> {
                // Without a listener the tap does nothing.
                if (listener != null) listener.onNewOrganisationClicked();
            });
        } else {
            Organisation organisation = organisations.get(position);
            final int organisationId = organisation.realmGet$id_organisation();
            // Compared when the row is drawn, so after switching organisation the list must be
            // redrawn to move the mark.
            boolean isCurrent = organisationId == ApiConnector.getInstance().currentOrganisation;

            // A null name shows an empty title rather than failing on trim.
            titleView.setText(organisation.realmGet$name() != null ? organisation.realmGet$name().trim() : "");
            titleView.setTextColor(ContextCompat.getColor(context, R.color.white_1));
            // The current organisation is bold, with the colour strip and a check mark.
            titleView.setTypeface(null, isCurrent ? Typeface.BOLD : Typeface.NORMAL);
            colorView.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow_3));
            colorView.setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);
            if (isCurrent) {
                iconImageView.setImageResource(R.drawable.ic_action_check);
                iconImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white_1)));
            }
            // The check image is only set for the current row; hiding the icon otherwise keeps a
            // recycled check mark from showing.
            iconImageView.setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);

            // Tapping the current organisation only brings the drawer back to the categories.
            row.setOnClickListener(v -> {
                if (listener != null) listener.onOrganisationClicked(organisationId);
            });
        }

        return row;
    }
}
