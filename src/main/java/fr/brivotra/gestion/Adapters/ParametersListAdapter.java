package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import fr.brivotra.gestion.Listeners.DrawerListener;
import fr.brivotra.gestion.Models.MenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The drawer's parameters page, shown in an ExpandableListView. Groups are the map's keys in
 * order: a String is a section header ("" leaves a blank gap), a MenuItem is an entry. The map
 * value of a group is its list of children, or null when it has none. Rows are drawn by
 * DrawerListAdapter. An entry naming an activity opens it through the listener; an entry without
 * one (assistance, sign out) is handed to the listener as a MenuItem.
 */
public class ParametersListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final DrawerListener listener;
    private final List<Object> groups;
    private final Map<Object, List<Object>> children;
    /**
     * Draws the group rows: same look and same activity clicks as the categories page.
     */
    private final DrawerListAdapter groupRows;

    public ParametersListAdapter(Context pContext, DrawerListener pListener, List<Object> pGroups, Map<Object, List<Object>> pChildren) {
        context = pContext;
        listener = pListener;
        groups = pGroups;
        children = pChildren;
        groupRows = new DrawerListAdapter(pContext, pListener, new ArrayList<>(pGroups));
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Object> groupChildren = children.get(groups.get(groupPosition));
        return groupChildren == null ? 0 : groupChildren.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = groupRows.getView(groupPosition, convertView, parent);
        // A group with children is left to the list, which expands it on tap.
        if (getChildrenCount(groupPosition) == 0) addActionClick(row, groups.get(groupPosition));
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        List<Object> groupChildren = children.get(groups.get(groupPosition));
        View row = new DrawerListAdapter(context, listener, new ArrayList<>(groupChildren)).getView(childPosition, convertView, parent);
        addActionClick(row, groupChildren.get(childPosition));
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * DrawerListAdapter only handles entries that name an activity; the others run an action of
     * the listener (sign out, assistance), so the whole MenuItem is passed on.
     */
    private void addActionClick(View row, Object entry) {
        if (entry instanceof MenuItem && ((MenuItem) entry).activity == null) {
            final MenuItem item = (MenuItem) entry;
            row.setOnClickListener(v -> {
                if (listener != null) listener.onDrawerItemClicked(item);
            });
        }
    }
}
