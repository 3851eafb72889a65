/*
 * Shows the locally stored products in a list with an A–Z fast scroller, with groups listed first
 * when the screen is not opened from an invoice, quote, supplier-invoice or product-pick flow.
 * Creating the screen binds the list, then asks Parameter.getProducts for fresh data; on success
 * getData reads Product and Group rows back from the Realm instance, fills the adapter and builds
 * the letter index. Tapping a product or the add button opens ProductDetailedActivity. In a
 * document flow the result is forwarded and this screen finishes; otherwise it waits on request
 * code 0 and rebuilds the list when the detail screen returns.
 */
package fr.brivotra.gestion.Activities.Preferences.Invoice;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viethoa.RecyclerViewFastScroller;
import com.viethoa.models.AlphabetItem;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Adapters.ProductsListAdapter;
import fr.brivotra.gestion.Models.Group;
import fr.brivotra.gestion.Models.Product;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Parameter;
import fr.brivotra.gestion.R;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductsActivity extends AppActivity implements View.OnClickListener {

    private ProductsListAdapter adapter;
    private RecyclerView recyclerView;
    private RecyclerViewFastScroller fastScroller;
    private List<String> dataArray;
    private List<AlphabetItem> alphabetItems;

    /**
     * Set on each getData call to the category that groups were filtered by.
     */
    private String used_for;

    @Override
    public void onCreate(Bundle bundle) {
        init(bundle);
        loadContent(R.layout.activity_products);
    }

    @Override
    protected void loadContent(int res) {
        super.loadContent(res);

        setSection(AppActivity.Section.INVOICES);
        // The up arrow appears only when the screen was opened for an invoice or a credit note.
        if (getIntent().hasExtra("idInvoice") || getIntent().hasExtra("idCreditNote")) {
            useUpButton(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        refreshTitle(getString(R.string.title_products));

        adapter = new ProductsListAdapter(getApplicationContext(), this);
        recyclerView = findViewById(R.id.fees_recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        fastScroller = findViewById(R.id.fast_scroller);
        fastScroller.setRecyclerView(recyclerView);

        // Binds no_data, which getData later shows or hides, so this must run before loadData.
        setNoDataView(R.mipmap.documents, getString(R.string.no_product));

        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_button, menu);
        // mutate() gives this icon its own drawable state, so the white tint does not carry over
        // to other drawables loaded from the same resource.
        menu.getItem(0).getIcon().mutate().setColorFilter(
                ContextCompat.getColor(this, R.color.white_1), PorterDuff.Mode.SRC_IN);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both detail launches that keep this screen alive use code 0. The list is rebuilt from
        // the local store whatever resultCode says, without a new network request.
        if (requestCode == 0) {
            // On refresh
            getData("sale");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        int id = item.getItemId();

        if (id == R.id.plus_button) {
            startProductDetailActivity();
        }
        // Returns true for every item, including ones this method does not handle after the super
        // call.
        return true;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return true;
    }

    @Override
    protected void setNoDataView(int imageKey, String message) {
        no_data = findViewById(R.id.empty_layout);

        ImageView pic = no_data.findViewById(R.id.picture);
        pic.setImageResource(imageKey);

        TextView msg = no_data.findViewById(R.id.message);
        msg.setText(message);
    }

    private void loadData() {
        showProgress();
        // The list passed to onRequestSuccess is not used; getData reads products from the Realm
        // instance instead. On failure only a toast is shown and getData is not called, so the
        // adapter and scroller are not filled.
        Parameter.getProducts(new InterfaceHolder.OnRequestListener<List<Product>>() {
            @Override
            public void onRequestSuccess(List<Product> products) {
                hideProgress();
                getData("sale");
            }

            @Override
            public void onRequestFailed(String message) {
                hideProgress();
                Toast.makeText(getApplicationContext(), R.string.error_fetching_products, Toast.LENGTH_SHORT).show();
            }
        }, true);
    }

    /**
     * Always builds 26 entries, one per letter A–Z, and a letter with no product gets index -1.
     * For example, {A→0, B→2} gives A at 0, B at 2 and C to Z at -1. First letters outside A–Z,
     * such as digits, never reach the scroller because only these 26 keys are looked up.
     */
    private void createAlphabetList(Map<String, Integer> letters) {
        String[] alphabet = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        alphabetItems = new ArrayList<>();
        List<String> strAlphabets = new ArrayList<>();
        for (String alphabet1 : alphabet) {
            Integer value = letters.get(alphabet1);
            int index = -1;
            if (value != null) {
                index = value;
            }
            alphabetItems.add(new AlphabetItem(index, alphabet1, false));
        }

        fastScroller.setUpAlphabet(alphabetItems);
    }

    private void getData(String used_for) {
        this.used_for = used_for;

        List<Product> products = realmInstance.where(Product.class)
                .findAll().sort("name", Sort.ASCENDING);

        List<Object> values = new ArrayList<>();
        // Groups are left out whenever any of these four extras is present. When they are included
        // they come first, which shifts every product's adapter position by the number of groups.
        if (!getIntent().hasExtra("quote") &&
                !getIntent().hasExtra("invoiceSupplier") &&
                !getIntent().hasExtra("invoiceProductId") &&
                !getIntent().hasExtra("idInvoice")) {
            List<Group> groups = realmInstance.where(Group.class)
                    .equalTo("used_for", used_for)
                    .findAll().sort("name", Sort.ASCENDING);

            values.addAll(groups);
        }

        values.addAll(products);

        if (values.isEmpty()) {
            // A placeholder string keeps the adapter list non-empty while the empty layout is
            // shown.
            values.add("NO_DATA");
            setNoDataVisibility(true);
        } else {
            setNoDataVisibility(false);
        }

        adapter.setValues(values);

        // Only the first index per letter is kept. For example, "Apple", "Avocado", "Banana" gives
        // A→0 and B→2 when no groups precede them. Indexes are into the adapter list, past any groups.
        int offset = values.size() - products.size();
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i < products.size(); i++) {
            Product prod = products.get(i);
            // The first letter is upper-cased, so "apple" and "Avocado" share the A entry.
            if (prod != null) {
                String currentLetter = prod.getName().substring(0, 1).toUpperCase();
                Integer value = map.get(currentLetter);
                if (value == null) {
                    map.put(currentLetter, offset + i);
                }
            }
        }
        createAlphabetList(map);
    }

    @Override
    protected void setNoDataVisibility(boolean visible) {
        // The empty layout and the list container are always set to opposite visibilities.
        no_data.setVisibility(visible? View.VISIBLE : View.GONE);
        findViewById(R.id.recycler_layout).setVisibility(visible? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // This activity is the adapter's click listener, so v is a row of recyclerView. Rows
        // holding a Group or the NO_DATA placeholder fail the instanceof test and are ignored.
        int position = recyclerView.getChildLayoutPosition(v);
        if (adapter.values.get(position) instanceof Product) {
            Intent intent = new Intent(getApplicationContext(), ProductDetailedActivity.class);
            // Passes every incoming extra on, so the detail screen sees the same flow context as
            // this one.
            if (getIntent().getExtras() != null)
                intent.putExtras(getIntent().getExtras());
            intent.putExtra("productId", ((Product) adapter.values.get(position)).getIdProduct());
            if (getIntent().hasExtra("quote") ||
                getIntent().hasExtra("invoiceSupplier") ||
                getIntent().hasExtra("creditnote") ||
                getIntent().hasExtra("invoiceProductId") ||
                getIntent().hasExtra("idInvoice")) {
                // FORWARD_RESULT makes the detail screen's result go to whoever started this
                // activity, and finish() takes this list out of the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
            } else {
                startActivityForResult(intent, 0);
            }
        }
    }

    private void startProductDetailActivity() {
        Intent pIntent = new Intent(getApplicationContext(), ProductDetailedActivity.class);
        if (getIntent().hasExtra("invoice") ||
                getIntent().hasExtra("invoiceSupplier") ||
                getIntent().hasExtra("creditnote") ||
                getIntent().hasExtra("quote")) {
            pIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            pIntent.putExtras(getIntent().getExtras());
            // Drops any incoming productId so the detail screen does not receive an existing
            // product's id when creating one.
            pIntent.removeExtra("productId");
            startActivity(pIntent);
            finish();
        } else {
            // "sale" is the same category that getData uses to filter groups after the reload on
            // request 0.
            pIntent.putExtra("product_type", "sale");
            startActivityForResult(pIntent, 0);
        }
    }

}
