/*
 * Accounting category stored in Realm, with a nested children list forming a tree. The static
 * helpers search a flat list or the tree, and populateChildren assigns id_parent top-down. Lookups
 * differ on a miss: getCategoryById returns an empty Category, while the other two return null.
 */
package fr.brivotra.gestion.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import timber.log.Timber;

public class Category extends RealmObject {

    @PrimaryKey
    @Expose
    @SerializedName("id_category")
    public int id_category;

    public String name;

    public String type;

    public int id_chart_account;

    public String used_for;

    /**
     * Boxed Float, so a category without a VAT rate holds null.
     */
    public Float vat_rate;

    public int id_parent;

    public RealmList<Category> children;

    public Category() {
    }

    /**
     * Searches only the given level, not children. A miss returns a new empty Category with
     * id_category 0 rather than null.
     */
    public static Category getCategoryById(List<Category> categories, int id_category) {
        for (Category category : categories) {
            if (category.id_category == id_category)
                return category;
        }
        return new Category();
    }

    /**
     * Searches only the given level and returns that category's children, which may be null or
     * empty. A miss returns null.
     */
    public static List<Category> getCategoryChildren(List<Category> categories, int id_category) {
        for (Category category : categories) {
            if (category.id_category == id_category)
                return category.children;
        }
        return null;
    }


    /**
     * Recursively sets id_parent on every node to its parent's id; the top level gets the passed
     * value. Each call logs only the count of its direct children: with two top categories holding
     * 3 and 2 children, that call logs 5. The same list is returned, modified in place.
     */
    public static List<Category> populateChildren(List<Category> categories, int id_parent) {
        int count = 0;
        for (Category category : categories) {
            category.id_parent = id_parent;
            if (category.children != null && !category.children.isEmpty()) {
                Timber.d("categories count for %s  : %d", category.name, category.children.size());
                count += category.children.size();
                populateChildren(category.children, category.id_category);
            }
        }
        Timber.d("categories count for all  : %d", count);
        return categories;
    }


    /**
     * Checks the top level and one level of children only, so a grandchild is not found; a null
     * list or a miss returns null.
     */
    public static Category getCategoryFromList(List<Category> categories, int id_category) {
        if (categories != null) {
            for (Category category : categories) {
                if (category.id_category == id_category)
                    return category;
                if (category.children != null) {
                    for (Category childCategory : category.children) {
                        if (childCategory.id_category == id_category)
                            return childCategory;
                    }
                }

            }
        }
        return null;
    }


    /**
     * Callback for a category selection, identified by id_category.
     */
    public interface OnCategoryListener {
        void onCategoryClicked(int id_category);
    }

    public RealmList<Category> realmGet$children() {
        return children;
    }

    public int realmGet$id_category() {
        return id_category;
    }

    public String realmGet$name() {
        return name;
    }

    public Float realmGet$vat_rate() {
        return vat_rate;
    }

    public String getName() {
        return name;
    }
}
