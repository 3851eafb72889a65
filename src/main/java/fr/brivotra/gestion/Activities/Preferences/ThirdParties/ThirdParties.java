package fr.brivotra.gestion.Activities.Preferences.ThirdParties;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viethoa.RecyclerViewFastScroller;
import com.viethoa.models.AlphabetItem;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Adapters.ContactsListAdapter;
import fr.brivotra.gestion.Models.Contact;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Parameter;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Lists the organisation's third parties with an A–Z fast scroller, and lets the user create,
 * edit and delete them. With the "clientsOnly" extra only clients are listed. With the
 * "selectClient" extra it is a picker: tapping a contact returns RESULT_OK with its id under the
 * "client" extra.
 */
public class ThirdParties extends AppActivity implements View.OnClickListener {

    private static final String EXTRA_CLIENTS_ONLY = "clientsOnly";
    private static final String EXTRA_SELECT_CLIENT = "selectClient";
    private static final String RESULT_CLIENT = "client";

    private static final String TYPE_CLIENT = "customer";
    private static final String TYPE_SUPPLIER = "supplier";

    private ContactsListAdapter adapter;
    private RecyclerView recyclerView;
    private RecyclerViewFastScroller fastScroller;

    private boolean clientsOnly;
    private boolean selectClient;

    /**
     * Opens the list of clients as a picker; the chosen id comes back under the "client" extra.
     */
    public static Intent prepareSelection(Context context) {
        return new Intent(context, ThirdParties.class)
                .putExtra(EXTRA_CLIENTS_ONLY, true)
                .putExtra(EXTRA_SELECT_CLIENT, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        loadContent(R.layout.activity_third_parties);
    }

    @Override
    protected void loadContent(int layout) {
        super.loadContent(layout);

        clientsOnly = getIntent().getBooleanExtra(EXTRA_CLIENTS_ONLY, false);
        selectClient = getIntent().getBooleanExtra(EXTRA_SELECT_CLIENT, false);

        setSection(Section.INVOICES);
        // As a picker the screen is a step of another flow, so it gets a back arrow.
        if (selectClient) {
            useUpButton(true);
        }
        refreshTitle(selectClient ? "Choisir un client" : getString(clientsOnly ? R.string.title_clients : R.string.title_third_parties));

        adapter = new ContactsListAdapter(this, this);
        recyclerView = findViewById(R.id.third_parties_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        fastScroller = findViewById(R.id.fast_scroller);
        fastScroller.setRecyclerView(recyclerView);

        // The stored contacts are shown at once, then replaced by the fetched ones.
        reloadView();
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The plus button appears only with write access to contacts.
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_PARAMETERS_CONTACTS, Permissions.PERMISSION.WRITE)) {
            return false;
        }
        getMenuInflater().inflate(R.menu.menu_add_button, menu);
        // mutate() keeps the white tint on this icon only.
        menu.getItem(0).getIcon().mutate().setColorFilter(ContextCompat.getColor(this, R.color.white_1), PorterDuff.Mode.SRC_IN);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.plus_button) {
            getContactDialog(null).show();
            return true;
        }
        return false;
    }

    /**
     * getContacts replaces the whole Contact table, so the list is rebuilt from Realm afterwards.
     */
    private void loadData() {
        showProgress();
        Parameter.getContacts(null, new InterfaceHolder.OnRequestListener<List<Contact>>() {
            @Override
            public void onRequestSuccess(List<Contact> contacts) {
                hideProgress();
                reloadView();
            }

            @Override
            public void onRequestFailed(String error) {
                hideProgress();
                Timber.e("fail to retrieve contacts %s", error);
                Toast.makeText(ThirdParties.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, null, true);
    }

    /**
     * Contacts sorted by name. An empty list gets the "client" placeholder, which the adapter draws
     * as its empty message.
     */
    private void reloadView() {
        RealmQuery<Contact> query = realmInstance.where(Contact.class);
        if (clientsOnly) {
            query = query.equalTo("type", TYPE_CLIENT);
        }
        List<Contact> contacts = query.findAll().sort("name", Sort.ASCENDING);

        List<Object> values = new ArrayList<>(contacts);
        if (values.isEmpty()) {
            values.add("client");
        }
        adapter.refresh(values);

        // Only the first index per letter is kept. Example: "Alpha", "Atlas", "Bravo" gives A→0
        // and B→2.
        Map<String, Integer> letters = new HashMap<>();
        for (int i = 0; i < contacts.size(); i++) {
            String name = contacts.get(i).realmGet$name();
            if (name != null && !name.isEmpty()) {
                String letter = name.substring(0, 1).toUpperCase();
                if (!letters.containsKey(letter)) {
                    letters.put(letter, i);
                }
            }
        }
        List<AlphabetItem> alphabetItems = new ArrayList<>();
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            Integer index = letters.get(String.valueOf(letter));
            alphabetItems.add(new AlphabetItem(index != null ? index : -1, String.valueOf(letter), false));
        }
        fastScroller.setUpAlphabet(alphabetItems);
    }

    @Override
    public void onClick(View view) {
        // Contact rows carry the listener on their root, which is a direct child of the list.
        int position = recyclerView.getChildLayoutPosition(view);
        if (position == RecyclerView.NO_POSITION || !(adapter.getValue(position) instanceof Contact)) {
            return;
        }
        Contact contact = (Contact) adapter.getValue(position);

        if (selectClient) {
            Intent result = new Intent();
            result.putExtra(RESULT_CLIENT, contact.realmGet$id_contact());
            setResult(RESULT_OK, result);
            finish();
        } else if (Permissions.canDo(Permissions.RIGHT_UNIVERSE_PARAMETERS_CONTACTS, Permissions.PERMISSION.WRITE)) {
            getContactDialog(contact).show();
        }
    }

    /**
     * Creation form when contact is null, edit form otherwise; the edit form also offers deletion.
     * The type choice is hidden when only clients are handled. A name is required: the dialog
     * stays open without one.
     */
    private AlertDialog getContactDialog(Contact contact) {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_contact, null, false);
        final EditText nameView = view.findViewById(R.id.contact_name);
        final EditText emailView = view.findViewById(R.id.contact_email);
        final EditText phoneView = view.findViewById(R.id.contact_phone);
        final EditText addressView = view.findViewById(R.id.contact_address);
        final EditText zipView = view.findViewById(R.id.contact_zip);
        final EditText cityView = view.findViewById(R.id.contact_city);
        final RadioButton supplierButton = view.findViewById(R.id.contact_type_supplier);
        view.findViewById(R.id.contact_type_group).setVisibility(clientsOnly ? View.GONE : View.VISIBLE);

        if (contact != null) {
            nameView.setText(contact.realmGet$name());
            emailView.setText(contact.realmGet$email());
            phoneView.setText(contact.phone_number);
            addressView.setText(contact.address);
            zipView.setText(contact.zip);
            cityView.setText(contact.city);
            supplierButton.setChecked(TYPE_SUPPLIER.equals(contact.realmGet$type()));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Cerfrance_Dialog);
        builder.setTitle(contact == null ? (clientsOnly ? "Nouveau client" : "Nouveau tiers") : contact.realmGet$name());
        builder.setView(view);
        builder.setNegativeButton("Annuler", null);
        // The handler is set in the show listener so that a missing name keeps the dialog open.
        builder.setPositiveButton("Valider", null);
        final int idContact = contact != null ? contact.realmGet$id_contact() : 0;
        if (contact != null) {
            final String name = contact.realmGet$name();
            builder.setNeutralButton("Supprimer", (dialog, which) -> confirmDelete(idContact, name));
        }

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(dialogInterface -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(button -> {
            String name = nameView.getText().toString().trim();
            if (name.isEmpty()) {
                nameView.setError("Veuillez saisir un nom");
                return;
            }
            String type = clientsOnly || !supplierButton.isChecked() ? TYPE_CLIENT : TYPE_SUPPLIER;
            InterfaceHolder.OnRequestListener listener = new InterfaceHolder.OnRequestListener() {
                @Override
                public void onRequestSuccess(Object response) {
                    hideProgress();
                    // Creation and update do not store the contact, so the list is fetched again.
                    loadData();
                }

                @Override
                public void onRequestFailed(String error) {
                    hideProgress();
                    Timber.e("fail to save contact %s", error);
                    Toast.makeText(ThirdParties.this, contact == null ? "Impossible de créer ce tiers" : "Impossible de modifier ce tiers", Toast.LENGTH_SHORT).show();
                }
            };

            showProgress();
            if (contact == null) {
                // Empty optional fields are left out of the creation request.
                Parameter.postContact(listener, type, name, textOrNull(addressView), textOrNull(zipView), textOrNull(cityView), null,
                        textOrNull(emailView), textOrNull(phoneView), null, null, null, null, null, null, null, null);
            } else {
                // On update an empty field is sent as "", which clears it on the server.
                Parameter.updateContact(listener, idContact, type, name, text(addressView), text(zipView), text(cityView), null,
                        text(emailView), text(phoneView), null, null, null, null, null, null);
            }
            dialog.dismiss();
        }));
        return dialog;
    }

    private void confirmDelete(int idContact, String name) {
        new AlertDialog.Builder(this, R.style.Cerfrance_Dialog)
                .setTitle("Supprimer")
                .setMessage("Voulez-vous supprimer " + name + " ?")
                .setNegativeButton("Annuler", null)
                .setPositiveButton("Supprimer", (dialog, which) -> {
                    showProgress();
                    Parameter.deleteContact(new InterfaceHolder.OnRequestListener() {
                        @Override
                        public void onRequestSuccess(Object response) {
                            hideProgress();
                            // The contact was already removed from Realm by deleteContact.
                            reloadView();
                        }

                        @Override
                        public void onRequestFailed(String error) {
                            hideProgress();
                            Timber.e("fail to delete contact %s", error);
                            Toast.makeText(ThirdParties.this, "Impossible de supprimer ce tiers, il est peut-être utilisé sur un document", Toast.LENGTH_SHORT).show();
                        }
                    }, idContact);
                })
                .create()
                .show();
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private static String textOrNull(EditText editText) {
        String value = text(editText);
        return value.isEmpty() ? null : value;
    }
}
