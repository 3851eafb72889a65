/*
 * Exercises the product catalogue and its detail form under Robolectric against the fake server.
 * It checks the listed rows, the products the server stores and the toasts shown. openProducts
 * reaches the list through the drawer and waits for a seeded product. The list and form helpers
 * are package-visible, and QuotesTest reuses them. Forms are started for a result: the test builds
 * the form from the recorded intent, acts, waits for it to finish, then hands its result code back
 * to the list with receiveResult so the list reloads.
 */
package fr.brivotra.gestion.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.viethoa.RecyclerViewFastScroller;

import fr.brivotra.gestion.Activities.Preferences.Invoice.ProductDetailedActivity;
import fr.brivotra.gestion.Activities.Preferences.Invoice.ProductsActivity;
import fr.brivotra.gestion.AppTestCase;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.views.FormTextField;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The product catalogue (ProductsActivity with its A-Z strip, ProductDetailedActivity), opened from
 * the drawer's "Produits": list, create, edit and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest extends AppTestCase {

    private static ProductsActivity openProducts() {
        ProductsActivity products = openFromDrawer(openDashboard(), "Produits", ProductsActivity.class);
        // The seeded product's row appears only once the list has loaded.
        waitUntil(() -> rows(products).contains("Maintenance mensuelle"));
        return products;
    }

    /** The product names the list shows, in its order. */
    static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.fees_recycler_view);
        List<String> out = new ArrayList<>();
        // Only child views that are laid out are read, so products scrolled off screen are not
        // returned. Children without a product_name view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.product_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    static View row(Activity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.fees_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.product_name);
            // contentEquals compares against the CharSequence directly, with no need to convert it
            // to a String first.
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no product " + name);
    }

    static FormTextField field(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** Opens the product form the screen started, once its categories are loaded. */
    static ProductDetailedActivity openForm(Intent started) {
        ProductDetailedActivity form = Robolectric.buildActivity(ProductDetailedActivity.class, started).setup().get();
        // Text in the type field is the sign this wait polls for before the test fills or picks
        // anything.
        waitUntil(() -> !field(form, R.id.type).getText().isEmpty());
        return form;
    }

    /** Picks choice in the list dialog shown last (a picker that another pick opened). */
    static void choose(String choice) {
        // Reads the latest dialog as an AndroidX AlertDialog; the cast fails if the last dialog
        // shown is some other kind.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            // Items are compared by their string form, so each adapter item's toString must equal
            // the label the dialog shows.
            if (choice.equals(String.valueOf(choices.getAdapter().getItem(i)))) {
                // The position also serves as the item id; idling afterwards runs the click
                // handler before the caller goes on.
                choices.performItemClick(choices.getAdapter().getView(i, null, choices), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no choice " + choice);
    }

    /**
     * Returns null when no stored product has that exact name, which the deletion checks rely on.
     */
    private static JsonObject product(String name) {
        for (JsonElement e : server.data().getAsJsonArray("products")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void createsEditsAndDeletesAProduct() {
        ProductsActivity products = openProducts();
        // The organisation's products by name, and the A-Z strip beside them.
        assertEquals(List.of("Audit du système d'information", "Clé USB 32 Go", "Guide de la TPE",
                "Journée de développement", "Maintenance mensuelle"), rows(products));
        RecyclerViewFastScroller strip = products.findViewById(R.id.fast_scroller);
        // The fast-scroll strip has one child per letter, 26 for A to Z.
        assertEquals(26, strip.getChildCount());
        // The detail line shows type, price with € as decimal mark (25€00), HT, then the VAT rate.
        assertEquals("Produit · 25€00 HT · TVA 5.5 %", text(row(products, "Guide de la TPE"), R.id.product_detail));

        shadowOf(products).clickMenuItem(R.id.plus_button);
        // The started intent is kept because receiveResult needs it as the request that the form's
        // result answers.
        Intent started = shadowOf(products).getNextStartedActivityForResult().intent;
        ProductDetailedActivity form = openForm(started);
        // Outside a document there is no quantity nor discount to give.
        assertEquals(View.GONE, field(form, R.id.quantity).getVisibility());
        field(form, R.id.name).getEditText().setText("Atelier de formation");
        field(form, R.id.price).getEditText().setText("300");
        pick(field(form, R.id.type), "Service");
        pick(field(form, R.id.affectation), "Prestations de services");
        // Picking the affectation opens a second list dialog, and choose picks the category from
        // that one.
        choose("Conseil et audit");
        pick(field(form, R.id.vat), "10,00%");
        shadowOf(form).clickMenuItem(R.id.ok_button);
        waitUntil(form::isFinishing);
        JsonObject created = product("Atelier de formation");
        assertEquals("service", created.get("type").getAsString());
        // Delta 0 makes these double comparisons exact.
        assertEquals(300, created.get("amount").getAsDouble(), 0);
        assertEquals(10, created.get("vat_rate").getAsDouble(), 0);
        // The chosen category is stored on the product as its accounting number.
        assertEquals(7061, created.get("accounting_number").getAsInt());
        assertEquals("sale", created.get("used_for").getAsString());
        // Handing the result back makes the list reload, so the new row shows up.
        shadowOf(products).receiveResult(started, shadowOf(form).getResultCode(), null);
        waitUntil(() -> rows(products).contains("Atelier de formation"));

        row(products, "Atelier de formation").performClick();
        started = shadowOf(products).getNextStartedActivityForResult().intent;
        ProductDetailedActivity edit = openForm(started);
        assertEquals("Conseil et audit", field(edit, R.id.affectation).getText());
        assertEquals("10,00%", field(edit, R.id.vat).getText());
        field(edit, R.id.price).getEditText().setText("320");
        shadowOf(edit).clickMenuItem(R.id.ok_button);
        waitUntil(edit::isFinishing);
        assertEquals(320, product("Atelier de formation").get("amount").getAsDouble(), 0);
        shadowOf(products).receiveResult(started, shadowOf(edit).getResultCode(), null);

        row(products, "Atelier de formation").performClick();
        started = shadowOf(products).getNextStartedActivityForResult().intent;
        ProductDetailedActivity delete = openForm(started);
        // Delete is a button in the form's layout, not a menu item, so it is clicked as a view.
        delete.findViewById(R.id.delete_button).performClick();
        waitUntil(delete::isFinishing);
        assertNull(product("Atelier de formation"));
        shadowOf(products).receiveResult(started, shadowOf(delete).getResultCode(), null);
        waitUntil(() -> !rows(products).contains("Atelier de formation"));
    }

    /**
     * Product.valid() refuses a product without category (the form is not sent), and the server
     * keeps a product that an invoice line uses.
     */
    @Test
    public void refusesAnInvalidProductAndKeepsAUsedOne() {
        ProductsActivity products = openProducts();
        shadowOf(products).clickMenuItem(R.id.plus_button);
        ProductDetailedActivity form = openForm(shadowOf(products).getNextStartedActivityForResult().intent);
        field(form, R.id.name).getEditText().setText("Sans catégorie");
        field(form, R.id.price).getEditText().setText("50");
        shadowOf(form).clickMenuItem(R.id.ok_button);
        // Only an idle here, not a wait, since a refused form sends no request.
        shadowOf(Looper.getMainLooper()).idle();
        // With no type or category picked, the form shows this toast and the server stores
        // nothing.
        assertEquals("Données saisies invalides", ShadowToast.getTextOfLatestToast());
        assertNull(product("Sans catégorie"));

        row(products, "Maintenance mensuelle").performClick();
        ProductDetailedActivity used = openForm(shadowOf(products).getNextStartedActivityForResult().intent);
        used.findViewById(R.id.delete_button).performClick();
        // The server's refusal comes back as a toast; polling for its exact text waits for the
        // reply.
        waitUntil(() -> "Ce produit est utilisé et ne peut être supprimé".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(product("Maintenance mensuelle"));
    }
}
