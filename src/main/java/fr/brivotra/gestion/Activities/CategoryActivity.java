/*
 * Lets the user pick either a category or a contact for one financial operation, and hands the
 * choice back to the calling screen through setResult. In category mode it looks up the operation
 * by id and fetches categories as credit or debit, depending on the sign of the amount. It then
 * shows either the top-level parents or the children of the root id passed in the intent. Tapping
 * a parent starts a nested instance of this same activity for that parent, and a leaf's id and VAT
 * rate travel back up through each nested level's onActivityResult. Contact mode lists every
 * stored contact and answers with a numeric result code chosen by the type extra.
 */
package fr.brivotra.gestion.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import fr.brivotra.gestion.Activities.operation.category.CategorySearchActivity;
import fr.brivotra.gestion.Models.Category;
import fr.brivotra.gestion.Models.Contact;
import fr.brivotra.gestion.Models.Finance.Operation;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Parameter;
import fr.brivotra.gestion.R;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class CategoryActivity extends AppActivity implements Category.OnCategoryListener
{


    /**
     * Keys of the result extras; every result also echoes the operation id under
     * EXTRA_OPERATION_ID so the caller can match the answer to its operation.
     */
    public static final String EXTRA_CATEGORY_ID = "category_id";
    public static final String EXTRA_CATEGORY_VAT_RATE = "category_vat_rate";
    public static final String EXTRA_OPERATION_ID = "op_id";
    /**
     * Separates a result coming back from a nested category level from one coming back from the
     * search screen.
     */
    private static final int CATEGORY_REQUEST_CODE = 433;
    private static final int CATEGORY_SEARCH_REQUEST_CODE = 434;
    static Category parent;
    /**
     * Static, so it is shared by every instance; it is reassigned to all contacts each time a
     * THIRD_PARTY screen is created.
     */
    static RealmResults values;
    private static final String EXTRA_TYPE = "type";



    /**
     * Puts no "root" extra, so onCreate reads -1 and the first screen shows the top-level
     * categories.
     */
    public static Intent prepare(Context context, CategoryType type, int op_id)
    {
        return new Intent(context, CategoryActivity.class)
                .putExtra(EXTRA_TYPE, type.key)
                .putExtra(EXTRA_OPERATION_ID, op_id);
    }

    BaseAdapter mAdapter;
    ListView mListView;
    /**
     * Id of the category whose children are listed, or -1 for the top level.
     */
    int root = 0;
    int op = -1;
    boolean isBack =  true;
    /**
     * Loaded only by loadCategories; it stays null in contact mode or when no operation matches
     * op, and that keeps the search action inert.
     */
    private Operation operation;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A nested level returned a leaf. Its id and VAT rate are forwarded and this level
        // finishes, so the whole chain unwinds. For example, top level, then parent 12, then leaf
        // 30: level two returns 30, and level one forwards 30 to the original caller.
        if (requestCode == CATEGORY_REQUEST_CODE && resultCode == RESULT_OK)
        {
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_CATEGORY_ID, data.getIntExtra(EXTRA_CATEGORY_ID, -1))
                    .putExtra(EXTRA_CATEGORY_VAT_RATE, data.getFloatExtra(EXTRA_CATEGORY_VAT_RATE, -1))
                    .putExtra(EXTRA_OPERATION_ID, op));

            finish();
        }

        // The search screen's answer is read under these literal keys, which must match what that
        // screen writes, and is reshaped into this screen's own extras.
        if (requestCode == CATEGORY_SEARCH_REQUEST_CODE && resultCode == RESULT_OK)
        {
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_CATEGORY_ID, data.getIntExtra("CategorySearchActivity.EXTRA_CATEGORY_ID", -1))
                    .putExtra(EXTRA_CATEGORY_VAT_RATE, data.getFloatExtra("CategorySearchActivity.EXTRA_CATEGORY_VAT_RATE", -1))
                    .putExtra(EXTRA_OPERATION_ID, op));

            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        loadContent(R.layout.category_list);
        super.useUpButton(true);

        // A missing "root" extra gives -1, which selects the top-level listing.
        root = getIntent().getIntExtra("root", -1);
        op = getIntent().getIntExtra(EXTRA_OPERATION_ID, -1);
        String type = getIntent().getStringExtra(EXTRA_TYPE);

        // An unmatched key falls back to CATEGORY.
        switch (CategoryType.fromKey(type))
        {
            case CATEGORY:
                refreshTitle("Catégories");
                mAdapter = new CategoryAdapter(getApplicationContext(), R.layout.row_category);
                loadCategories(root);
                break;
            case THIRD_PARTY:
            {
                refreshTitle("Contacts");
                values = realmInstance.where(Contact.class)
                        .findAll();
                mAdapter = new CustomAdapter(getApplicationContext(), R.layout.row_category, values);
                break;
            }
            // These modes build no adapter, so setAdapter receives null and the list stays empty.
            case TYPE:
            case LABEL:
                break;
        }

        mListView = (ListView) findViewById(android.R.id.list);

        mListView.setAdapter(mAdapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.search_redirect_menu, menu);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        super.onOptionsItemSelected(item);

        switch (item.getItemId())
        {
            case R.id.search_item:
            {
                // Search is offered only once an operation is known; a non-negative amount is
                // passed to it as the credit case.
                if (operation != null)
                {
                    startActivityForResult(CategorySearchActivity.prepare(this, operation.realmGet$amount() >= 0), CATEGORY_SEARCH_REQUEST_CODE);
                }

                break;
            }
        }

        return true;
    }


    @Override
    public void onCategoryClicked(int position)
    {
    }

    /**
     * Starts empty and is filled asynchronously by loadCategories through addAll.
     */
    public class CategoryAdapter extends BaseAdapter
    {
        private final Context context;
        private final int layout;
        private TextView label;
        private ImageView arrow;

        private final List<Category> categories = new ArrayList<>();

        CategoryAdapter(Context context, int layout)
        {
            this.context = context;
            this.layout = layout;
        }

        /**
         * Appends rather than replaces, then notifies the ListView so it redraws.
         */
        public void addAll(List<Category> _categories)
        {
            categories.addAll(_categories);
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return categories.size();
        }

        @Override
        public Category getItem(int position)
        {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // A fresh row is inflated on every call, and convertView is not reused. The font is
            // also loaded from assets on every call.
            View row = LayoutInflater.from(context).inflate(layout, parent, false);
            label = (TextView) row.findViewById(R.id.label);
            final Category cur = categories.get(position);
            label.setText(cur.realmGet$name());
            Typeface type = Typeface.createFromAsset(getAssets(), "fonts/nexa.ttf");
            label.setTypeface(type);

            arrow = (ImageView) row.findViewById(R.id.arrow);

            // The arrow marks exactly the rows that open a nested list when clicked, using the
            // same children test as the click handler.
            if (cur.realmGet$children() == null || cur.realmGet$children().isEmpty())
                arrow.setVisibility(View.GONE);
            else
                arrow.setVisibility(View.VISIBLE);

            row.setOnClickListener((v) ->
            {
                // Categories with children open a nested list, leaves are returned as the result
                if (cur.realmGet$children() != null && !cur.realmGet$children().isEmpty())
                {
                    // The current extras, including type and operation id, are copied and only
                    // "root" is overridden, so the nested instance keeps the same mode and shows
                    // this category's children.
                    Intent intent = new Intent(context, CategoryActivity.class);
                    Bundle extras = getIntent().getExtras();
                    if (extras == null)
                    {
                        extras = new Bundle();
                    }
                    extras.putInt("root", cur.realmGet$id_category());
                    intent.putExtras(extras);
                    startActivityForResult(intent, CATEGORY_REQUEST_CODE);
                }
                else
                {
                    // A leaf ends the pick here, returning its id, VAT rate and the operation id.
                    setResult(RESULT_OK, new Intent()
                            .putExtra(EXTRA_CATEGORY_ID, cur.realmGet$id_category())
                            .putExtra(EXTRA_CATEGORY_VAT_RATE, cur.realmGet$vat_rate())
                            .putExtra(EXTRA_OPERATION_ID, op));

                    finish();
                }

                // Cleared on every category click, whichever branch ran.
                isBack =false;


            });

            return row;
        }
    }

    /**
     * Lists contacts flat; no row has children, so the arrow is always hidden.
     */
    public class CustomAdapter extends BaseAdapter
    {
        private final Context context;
        private final int layout;
        private TextView label;
        private ImageView arrow;
        private final List<Contact> values;

        CustomAdapter(Context context, int layout, List<Contact> values)
        {
            this.values = values;
            this.context = context;
            this.layout = layout;
        }


        @Override
        public int getCount()
        {
            return values.size();
        }

        @Override
        public Object getItem(int position)
        {
            return values.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            final Contact contact = values.get(position);
            final String name = contact.realmGet$name();
            final int id = contact.realmGet$id_contact();


            Typeface type = Typeface.createFromAsset(getAssets(), "fonts/nexa_bold.ttf");
            View row = LayoutInflater.from(context).inflate(layout, parent, false);
            label = (TextView) row.findViewById(R.id.label);

            label.setText(name);

            label.setTypeface(type);
            arrow = (ImageView) row.findViewById(R.id.arrow);
            arrow.setVisibility(View.GONE);

            // The row's id is returned under a key and result code chosen by the type extra. The
            // extras are added to the activity's own launch intent and that same intent is handed
            // back.
            row.setOnClickListener((v) ->
            {
                Intent intent = getIntent();
                String type1 = intent.getStringExtra(EXTRA_TYPE);


                switch (CategoryType.fromKey(type1))
                {
                    case THIRD_PARTY:
                        setResult(5, getIntent().putExtra("third_party_update", id).putExtra(EXTRA_OPERATION_ID,op));
                        break;
                    case TYPE:
                        setResult(6, getIntent().putExtra("type_update", id).putExtra(EXTRA_OPERATION_ID, op));
                        break;
                    case LABEL:
                        setResult(3, getIntent().putExtra("label_update", id).putExtra(EXTRA_OPERATION_ID,op));
                        break;
                }

                finish();
            });

            return row;
        }
    }

    @Override
    protected void loadContent(int resource)
    {
        super.loadContent(resource);

        // The section is set after the layout is loaded by the parent class.
        setSection(Section.FINANCES);
    }


    private void loadCategories(final int root)
    {
        // Without a matching operation the method returns before showing progress, and the list
        // stays empty.
        operation = realmInstance.where(Operation.class).equalTo("id_operation", op).findFirst();
        if (null == operation)
        {
            return;
        }

        // A zero amount counts as credit.
        String type = operation.realmGet$amount() >= 0 ? "credit" : "debit";

        showProgress();
        Parameter.getCategories(new InterfaceHolder.OnRequestListener<List<Category>>()
        {
            @Override
            public void onRequestSuccess(List<Category> categoryList)
            {
                // The returned list is scanned for an entry whose id equals root. The title
                // becomes that entry's name and its children are shown sorted, so a root id
                // missing from the list leaves the screen empty.
                if (root > -1)
                {
                    for (Category c : categoryList)
                    {
                        if (c.realmGet$id_category() == root)
                        {
                            refreshTitle(c.realmGet$name());
                            Collections.sort(c.realmGet$children(), (lhs, rhs) -> lhs.realmGet$name()
                                    .compareToIgnoreCase(rhs.realmGet$name()));
                            ((CategoryAdapter) mAdapter).addAll(c.realmGet$children());
                            break;
                        }
                    }
                }
                else
                {
                    // Only top-level categories that have children are listed
                    int childCount = 0;
                    List<Category> parents = new ArrayList<>();
                    for (Category c : categoryList)
                    {

                        if (c.realmGet$children() != null && c.realmGet$children().size() > 0)
                        {
                            parents.add(c);
                            childCount += c.realmGet$children().size();

                        }
                    }

                    // The first number is the size of the whole returned list, not of the kept
                    // parents. For example, five entries of which three have 2, 4 and 1 children
                    // log "5 with 7 children".
                    Timber.d("category parent count %d with %d children", categoryList.size(), childCount);
                    // Names are sorted case-insensitively so that "achat" and "Banque" come out in
                    // alphabetical order.
                    Collections.sort(parents, (lhs, rhs) -> lhs.realmGet$name()
                            .compareToIgnoreCase(rhs.realmGet$name()));
                    ((CategoryAdapter) mAdapter).addAll(parents);
                }

                // Progress is hidden only after the adapter has been filled.
                hideProgress();
            }

            @Override
            public void onRequestFailed(String message)
            {
                // On failure the spinner is hidden and the list is left empty; the message is only
                // logged.
                hideProgress();
                Timber.e("failed to fetch categories: %s", message);
            }
        }, true, type);

    }


    /**
     * Maps the string carried by the type extra to the mode that decides which adapter and which
     * result format are used.
     */
    public enum CategoryType
    {
        CATEGORY("category"),
        LABEL("label"),
        THIRD_PARTY("third_party"),
        TYPE("type");

        private String key;

        CategoryType(String key)
        {
            this.key = key;
        }

        /**
         * Linear scan over the four constants, comparing exact keys and returning CATEGORY when
         * none matches.
         */
        static CategoryType fromKey(String key)
        {
            for (CategoryType t : values())
            {
                if (key.equals(t.key))
                    return t;
            }

            return CATEGORY;
        }
    }
}
