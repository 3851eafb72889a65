/*
 * Shows a mixed list in a RecyclerView: category folders, invoices, expenses, credit notes,
 * contacts, attached files, or a single "nothing to show" row. getItemViewType picks a view type
 * code from each item's runtime class. onCreateViewHolder builds the matching holder for that
 * code, and onBindViewHolder casts the holder back by the same code and calls refresh(position).
 * Each refresh reads its item straight from the shared values list, so the list must not change
 * between a count change and the bind that follows. Every row except the empty-list row forwards
 * clicks to the one listener given to the constructor, and the listener can look up the clicked
 * item with getValue.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.AttachmentFile;
import fr.brivotra.gestion.Models.Contact;
import fr.brivotra.gestion.Models.CreditNote;
import fr.brivotra.gestion.Models.Expense.Expense;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class JustificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder. The two switches must stay in step, and the codes must stay distinct.
     * Their numeric order carries no meaning: DOCUMENT is 8 although it is declared before the
     * others.
     */
    private static final int ROOT_ELEMENT = 0;
    private static final int NO_DATA = 1;
    private static final int DOCUMENT = 8;
    private static final int INVOICE_SUPPLIER = 2;
    private static final int INVOICE_CUSTOMER = 3;
    private static final int EXPENSE_REPORT = 4;
    private static final int CREDIT_NOTE = 5;
    private static final int SUPPLIER = 6;
    private static final int CUSTOMER = 7;

    /**
     * Category keys matched against the String in a folder Pair's first slot. Each paired *_value
     * field holds the French label shown for that key. The customer key is also compared with a
     * Contact's type to tell customers from suppliers.
     */
    public static final String invoice_supplier = "invoice_supplier";
    public final String invoice_supplier_value = "Factures d'achats";
    public static final String invoice_customer = "invoice";
    public final String invoice_customer_value = "Factures de ventes";
    public static final String expense = "expense";
    public final String expense_value = "Notes de frais";
    public static final String credit_note_sale = "credit_note_sale";
    public final String credit_note_sale_value = "Avoirs de ventes";
    public static final String supplier = "supplier";
    public final String supplier_value = "Fournisseurs";
    public static final String customer = "customer";
    public final String customer_value = "Clients";
    public static final String other = "other";
    public final String other_value = "Documents";


    /**
     * Holds items of several unrelated classes; their order is the row order. After an empty
     * setValues it holds the single String "no_data".
     */
    private List<Object> values = new ArrayList<>();
    private Context context;
    private final View.OnClickListener listener;


    public JustificationAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The given list is stored by reference, so later changes the caller makes to it show in the
     * adapter. For an empty input the placeholder is appended to the caller's own list. The
     * clear() call empties the previously held list, including any copy a caller still holds.
     */
    public void setValues(ArrayList<Object> values) {
        this.values.clear();
        this.values = values;
        // An empty list becomes one String item, so getItemCount returns 1 and getItemViewType
        // maps that item to NO_DATA.
        if (this.values.isEmpty()) {
            this.values.add("no_data");
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type except NO_DATA inflates row_folder and differs only in the holder class;
        // NO_DATA uses the platform's one-line list item. SUPPLIER and CUSTOMER both get a
        // ContactViewHolder.
        CustomViewHolder customViewHolder = null;
        View view;
        switch (viewType) {
            case ROOT_ELEMENT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_folder, parent, false);
                customViewHolder = new FolderViewHolder(view);
                break;

            case NO_DATA:
                view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                customViewHolder = new NoDataViewHolder(view);
                break;
            case INVOICE_CUSTOMER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_folder, parent, false);
                customViewHolder = new InvoiceViewHolder(view);
                break;
            case EXPENSE_REPORT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_folder, parent, false);
                customViewHolder = new ExpenseViewHolder(view);
                break;
            case CREDIT_NOTE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_folder, parent, false);
                customViewHolder = new CreditViewHolder(view);
                break;
            case SUPPLIER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_folder, parent, false);
                customViewHolder = new ContactViewHolder(view);
                break;
            case CUSTOMER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_folder, parent, false);
                customViewHolder = new ContactViewHolder(view);
                break;
            case DOCUMENT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_folder, parent, false);
                customViewHolder = new FileViewHolder(view);
                break;
        }

        return customViewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        // The order of the checks decides the type. Any String, not only "no_data", becomes the
        // empty row, and any Pair becomes a folder.
        Object item = values.get(position);

        if (item instanceof String) {
            return NO_DATA;
        } else if (item instanceof Pair) {
            return ROOT_ELEMENT;
        } else if (item instanceof Expense) {
            return EXPENSE_REPORT;
        } else if (item instanceof Invoice) {
            return INVOICE_CUSTOMER;
        } else if (item instanceof CreditNote) {
            return CREDIT_NOTE;
        } else if (item instanceof Contact) {
            // Only a type equal to "customer" gives CUSTOMER. Every other value gives SUPPLIER,
            // including a differently cased spelling.
            if (((Contact) item).realmGet$type().equals(customer)) {
                return CUSTOMER;
            } else {
                return SUPPLIER;
            }
        } else if (item instanceof AttachmentFile) {
            return DOCUMENT;
        } else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder customViewHolder, int position) {
        // Switches on the holder's own view type, set from getItemViewType when the holder was
        // created, so each cast matches the class that onCreateViewHolder built for that code.
        switch (customViewHolder.getItemViewType()) {
            case ROOT_ELEMENT:
                ((FolderViewHolder) customViewHolder).refresh(position);
                break;

            case NO_DATA:
                ((NoDataViewHolder) customViewHolder).refresh(position);
                break;
            case DOCUMENT:
                ((FileViewHolder) customViewHolder).refresh(position);
                break;
            case INVOICE_CUSTOMER:
                ((InvoiceViewHolder) customViewHolder).refresh(position);
                break;
            case EXPENSE_REPORT:
                ((ExpenseViewHolder) customViewHolder).refresh(position);
                break;
            case CREDIT_NOTE:
                ((CreditViewHolder) customViewHolder).refresh(position);
                break;
            case SUPPLIER:
                ((ContactViewHolder) customViewHolder).refresh(position);
                break;
            case CUSTOMER:
                ((ContactViewHolder) customViewHolder).refresh(position);
                break;
        }
    }


    @Override
    public int getItemCount() {
        // Counts the placeholder too, so an empty data set still reports one row.
        return values.size();
    }


    /**
     * Lets a click handler turn an adapter position back into its item. The result may be the
     * "no_data" String, so callers should check its class before casting.
     */
    public Object getValue(int position) {
        return values.get(position);
    }


    /**
     * Inside this adapter the name refers to this inner class, not the package-level
     * NoDataViewHolder. Its text, centring and colour are fixed in the constructor, so refresh has
     * nothing to update, and no click listener is attached.
     */
    private class NoDataViewHolder extends CustomViewHolder {

        private TextView text;

        NoDataViewHolder(View v) {
            super(v);

            this.text = v.findViewById(android.R.id.text1);
            text.setGravity(Gravity.CENTER);
            text.setText("Aucun élément à afficher");
            text.setTextColor(ContextCompat.getColor(context, R.color.black_1));
        }

        @Override
        public void refresh(int position) {

        }
    }

    /**
     * Folder row for one category, with a fixed icon and colour set once per holder.
     */
    private class FolderViewHolder extends CustomViewHolder {

        private TextView icon;
        private TextView label;
        private TextView legend;

        FolderViewHolder(View v) {
            super(v);

            this.icon = v.findViewById(R.id.icon);
            this.label = v.findViewById(R.id.label);
            this.legend = v.findViewById(R.id.legend);
            icon.setText("\ue82d");
            icon.setTextColor(ContextCompat.getColor(context, R.color.black_4));
            v.setOnClickListener(listener);
        }

        public void refresh(int position) {
            // pair.first must be a String key. A key outside the seven known ones leaves the label
            // empty. pair.second must be an Integer or null.
            Pair pair = (Pair) values.get(position);
            String name = "";
            switch ((String)pair.first) {
                case invoice_supplier:
                    name = invoice_supplier_value;
                    break;
                case invoice_customer:
                    name = invoice_customer_value;
                    break;
                case expense:
                    name = expense_value;
                    break;
                case credit_note_sale:
                    name = credit_note_sale_value;
                    break;
                case supplier:
                    name = supplier_value;
                    break;
                case customer:
                    name = customer_value;
                    break;
                case other:
                    name = other_value;
                    break;
            }
            label.setText(name);
            // A null count leaves the legend text as it was.
            if(pair.second != null){
                // The count picks the singular or plural word: 1 gives "1 élément", 3 gives "3
                // éléments", and 0 gives "0 élément" because only values above 1 are plural.
                String s = pair.second + " " + ((int)pair.second > 1 ? "éléments" : "élément");
                legend.setText(s);
            }

        }
    }




    /**
     * Invoice row showing the reference, the last update date and the TTC total. The amount view
     * is made visible here, and only invoice, expense and credit-note holders do this.
     */
    private class InvoiceViewHolder extends CustomViewHolder {

        private TextView icon;
        private TextView label;
        private TextView legend;
        private TextView amount;

        InvoiceViewHolder(View v) {
            super(v);

            this.icon = v.findViewById(R.id.icon);
            this.label = v.findViewById(R.id.label);
            this.legend = v.findViewById(R.id.legend);
            this.amount = v.findViewById(R.id.amount);
            amount.setVisibility(View.VISIBLE);

            icon.setText("\ue815");
            icon.setTextColor(ContextCompat.getColor(context, R.color.black_4));
            v.setOnClickListener(listener);
        }

        public void refresh(int position) {
            Invoice invoice = (Invoice) values.get(position);
            // The label is "Facture n°" followed by the stored reference, for example "Facture
            // n°42".
            String reference = "Facture n°" + invoice.realmGet$reference();
            label.setText(reference);

            // With no update time the legend keeps its previous text. The "dd MMMM yyyy" date is
            // lowercased, so a capitalised month name shows in lowercase.
            if(invoice.realmGet$update_time() != null) {
                String legendString = "Dernière modification le " + Tools.getFormattedDate(invoice.realmGet$update_time(), "dd MMMM yyyy").toLowerCase();
                legend.setText(legendString);
            }

            // Formats the TTC total as euros through Tools.getFormattedBalance.
            CharSequence amountString = Tools.getFormattedBalance(context, invoice.getTTC(), "EUR", false);
            amount.setText(amountString);
        }
    }

    /**
     * Expense row: the label is the expense's name rather than a numbered reference, and the
     * amount is the total from its stats object.
     */
    private class ExpenseViewHolder extends CustomViewHolder {

        private TextView icon;
        private TextView label;
        private TextView legend;
        private TextView amount;

        ExpenseViewHolder(View v) {
            super(v);

            this.icon = v.findViewById(R.id.icon);
            this.label = v.findViewById(R.id.label);
            this.legend = v.findViewById(R.id.legend);
            this.amount = v.findViewById(R.id.amount);
            amount.setVisibility(View.VISIBLE);

            icon.setText("\ue815");
            icon.setTextColor(ContextCompat.getColor(context, R.color.black_4));
            v.setOnClickListener(listener);
        }

        public void refresh(int position) {
            Expense expense = (Expense) values.get(position);
            String reference = expense.realmGet$name();
            label.setText(reference);
            if(expense.realmGet$update_time() != null) {
                String legendString = "Dernière modification le " + Tools.getFormattedDate(expense.realmGet$update_time(), "dd MMMM yyyy").toLowerCase();
                legend.setText(legendString);
            }

            CharSequence amountString = Tools.getFormattedBalance(context, expense.realmGet$_stats().getTotalAmount(), "EUR", false);

            amount.setText(amountString);
        }
    }

    /**
     * Credit-note row, built like an invoice row but with the "Avoir n°" prefix. Its amount view
     * is looked up and shown after the click listener is set, which has no effect on the result.
     */
    private class CreditViewHolder extends CustomViewHolder {

        private TextView icon;
        private TextView label;
        private TextView legend;
        private TextView amount;

        CreditViewHolder(View v) {
            super(v);

            this.icon = v.findViewById(R.id.icon);
            this.label = v.findViewById(R.id.label);
            this.legend = v.findViewById(R.id.legend);

            icon.setText("\ue815");
            icon.setTextColor(ContextCompat.getColor(context, R.color.black_4));
            v.setOnClickListener(listener);

            amount = v.findViewById(R.id.amount);
            amount.setVisibility(View.VISIBLE);
        }

        public void refresh(int position) {
            CreditNote creditNote = (CreditNote) values.get(position);
            String reference = "Avoir n°" + creditNote.realmGet$reference();
            label.setText(reference);
            if(creditNote.realmGet$update_time() != null) {
                String legendString = "Dernière modification le " + Tools.getFormattedDate(creditNote.realmGet$update_time(), "dd MMMM yyyy").toLowerCase();
                legend.setText(legendString);
            }

            CharSequence amountString = Tools.getFormattedBalance(context, creditNote.getTTC(), "EUR", false);
            amount.setText(amountString);
        }
    }

    /**
     * Contact row for both customers and suppliers: name plus creation date, with no amount.
     */
    private class ContactViewHolder extends CustomViewHolder {

        private TextView icon;
        private TextView label;
        private TextView legend;

        ContactViewHolder(View v) {
            super(v);

            this.icon = v.findViewById(R.id.icon);
            this.label = v.findViewById(R.id.label);
            this.legend = v.findViewById(R.id.legend);
            icon.setText("\ue828");
            icon.setTextColor(ContextCompat.getColor(context, R.color.black_4));
            v.setOnClickListener(listener);

        }

        public void refresh(int position) {
            Contact contact = (Contact) values.get(position);
            label.setText(contact.realmGet$name());

            // The legend uses the creation time, not the update time as the document rows do, and
            // stays unchanged when that time is null.
            if(contact.realmGet$create_time() != null) {
                String legendString = "Création le " + Tools.getFormattedDate(contact.realmGet$create_time(), "dd MMMM yyyy").toLowerCase();
                legend.setText(legendString);
            }
        }

    }


    /**
     * Attached-file row: file name and last update date, with no amount.
     */
    private class FileViewHolder extends CustomViewHolder {

        private TextView icon;
        private TextView label;
        private TextView legend;


        public FileViewHolder(View v) {
            super(v);

            icon = v.findViewById(R.id.icon);
            label = v.findViewById(R.id.label);
            legend = v.findViewById(R.id.legend);

            icon.setText("\ue815");
            icon.setTextColor(ContextCompat.getColor(context, R.color.black_4));
            v.setOnClickListener(listener);
        }

        @Override
        public void refresh(int position) {
            AttachmentFile attachmentFile = (AttachmentFile) values.get(position);
            label.setText(attachmentFile.realmGet$name());

            if(attachmentFile.realmGet$update_time() != null) {
                String legendString = "Dernière modification le " + Tools.getFormattedDate(attachmentFile.realmGet$update_time(), "dd MMMM yyyy").toLowerCase();
                legend.setText(legendString);
            }

        }
    }




    /**
     * Base for every holder in this adapter. Being a non-static inner class, each holder reaches
     * the adapter's values, context and listener directly. refresh receives the adapter position
     * at bind time.
     */
    abstract class CustomViewHolder extends RecyclerView.ViewHolder {

        public CustomViewHolder(View v) {
            super(v);
        }

        public abstract void refresh(int position);
    }
}
