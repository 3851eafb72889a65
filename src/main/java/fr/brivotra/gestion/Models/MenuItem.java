/*
 * Builds a plain menu entry, not a Realm object, whose constructor turns color and icon resource
 * names into a color int and a Drawable through the given Context.
 */
package fr.brivotra.gestion.Models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import fr.brivotra.gestion.R;

import java.util.List;

public class MenuItem {
    public int color;
    public Drawable icon;
    public String title;
    public Type type;
    public List<MenuItem> children = null;
    public String activity;
    public String parameters;
    public int notifications;

    public MenuItem(Context context, Type type, String title, String color, int notifications, String icon, String activity, String parameters) {
        this.type = type;
        this.title = title;
        // getIdentifier returns 0 when no resource of that name and type exists in the app
        // package, and ContextCompat.getColor then throws Resources.NotFoundException; a null name
        // falls back to white_1.
        if(color != null) this.color = ContextCompat.getColor(context, context.getResources().getIdentifier(color,"Colors", context.getPackageName()));
        else this.color = ContextCompat.getColor(context, R.color.white_1);
        this.notifications = notifications;
        // A null icon name leaves icon null, so drawing code must check it.
        if(icon != null) this.icon = ContextCompat.getDrawable(context, context.getResources().getIdentifier(icon, "Drawable", context.getPackageName()));
        else this.icon = null;
        this.activity = activity;
        this.parameters = parameters;
    }

    public enum Type {
        NAVIGATION_ITEM,
        PARAMETER_ITEM
    }
}
