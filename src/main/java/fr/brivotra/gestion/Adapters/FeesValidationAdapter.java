/*
 * Lists invoice and mileage expense lines for review, and each row lets the user mark its line as
 * valid or refused with a pair of radio buttons. Row types follow the same rule as the plain fees
 * list: an ExpenseInvoice gives INVOICE, anything else gives MILEAGE. When binding, each holder
 * looks up the parent Expense in the default Realm by id_expense. If that expense is already
 * VALIDATED, the radios are hidden; otherwise they are reset to the line's own status and wired to
 * report a new choice to the ValidateFeeListener passed to the constructor. The adapter only
 * reports choices and changes no status itself.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Expense.Expense;
import fr.brivotra.gestion.Models.Expense.ExpenseInvoice;
import fr.brivotra.gestion.Models.Expense.ExpenseMileage;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FeesValidationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int INVOICE = 0;
    private final int MILEAGE = 1;

    private List<Object> values = new ArrayList<>();

    /**
     * Receives each validate or refuse choice; only the constructor sets it.
     */
    private ValidateFeeListener feeValidationListener;
    private final Context context;

    /**
     * Attached to each row in the CustomViewHolder constructor, so it must be set before rows are
     * created.
     */
    private View.OnClickListener listener;

    public FeesValidationAdapter(Context context, ValidateFeeListener listener) {
        this.context = context;
        this.feeValidationListener = listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Accepts only an ArrayList, keeps that list object itself and redraws every row.
     */
    public void setValues(ArrayList<Object> listValues) {
        this.values.clear();
        this.values = listValues;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both row types; only the type label and the model fields differ.
        View sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_expense_validation_fee, parent, false);
        switch (viewType) {
            case MILEAGE:
                return new MileageViewHolder(sView);

            case INVOICE:
                return new InvoiceViewHolder(sView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case MILEAGE:
                ((MileageViewHolder) holder).refresh(position);
                break;

            case INVOICE:
                ((InvoiceViewHolder) holder).refresh(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (values.get(position) instanceof ExpenseInvoice) {
            return INVOICE;
        } else {
            return MILEAGE;
        }
    }

    public Object getValue(int position) {
        return values.get(position);
    }

    /**
     * Row views shared by both expense kinds; the subclasses differ only in which model they cast
     * to and which fields fill the texts.
     */
    private class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        TextView amount;
        TextView date;
        TextView type;
        RadioButton valid;
        RadioButton refuse;
        RadioGroup radioGroup;

        protected CustomViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
            amount = itemView.findViewById(R.id.amount);
            date = itemView.findViewById(R.id.date);
            type = itemView.findViewById(R.id.type);
            valid = itemView.findViewById(R.id.radio_valid);
            refuse = itemView.findViewById(R.id.radio_refuse);
            radioGroup = itemView.findViewById(R.id.radio_group);

            // The whole-row click listener is separate from the radio buttons' checked listeners,
            // which are set during binding.
            itemView.setOnClickListener(listener);
        }
    }

    private class InvoiceViewHolder extends CustomViewHolder {

        public InvoiceViewHolder(View itemView) {
            super(itemView);
        }

        public void refresh(int position) {

            ExpenseInvoice invoice = (ExpenseInvoice) values.get(position);
            label.setText(invoice.realmGet$name());
            date.setText("Le " + Tools.getFormattedDate(invoice.realmGet$date(), "dd MMM yyyy").toLowerCase());
            amount.setText(Tools.getFormattedBalance(context, (float) invoice.realmGet$amount(), "EUR", false, false));
            // The type label is fixed for each holder class rather than read from the model.
            type.setText("Frais divers");

            // Opens the default Realm for one lookup and closes it in finally, so only a boolean
            // leaves the block and no managed object is used after the close.
            Realm realm = Realm.getDefaultInstance();
            boolean expenseValidated;
            try {
                Expense expense = realm.where(Expense.class).equalTo("id_expense", invoice.realmGet$id_expense()).findFirst();
                // Only a parent expense whose status is VALIDATED locks the row; any other status
                // keeps the radios usable.
                expenseValidated = expense.getStatus() == Expense.Status.VALIDATED;
            } finally {
                realm.close();
            }
            if(expenseValidated) {
                // INVISIBLE rather than GONE keeps the row the same height whether or not the
                // radios show.
                radioGroup.setVisibility(View.INVISIBLE);
            } else {
                // Listeners are removed before the checked state changes, so the clearCheck and
                // setChecked calls below, and a listener left over from the recycled row's
                // previous item, do not send a validate or refuse request during binding.
                valid.setOnCheckedChangeListener(null);
                refuse.setOnCheckedChangeListener(null);
                radioGroup.setVisibility(View.VISIBLE);
                // A recycled row may still show the previous item's choice; clearing first leaves
                // both radios unchecked when the status matches neither key.
                radioGroup.clearCheck();
                // Objects.equals accepts a null status, which leaves both radios unchecked.
                if(Objects.equals(invoice.realmGet$status(), Expense.Status.VALIDATED.getKey())) {
                    valid.setChecked(true);
                } else if(Objects.equals(invoice.realmGet$status(), Expense.Status.REFUSED.getKey())) {
                    refuse.setChecked(true);
                }

                // Only a button that becomes checked reports; the other button in the group being
                // unchecked arrives with isChecked false and is ignored. Each listener holds this
                // row's invoice object, not its position.
                valid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked) {
                            feeValidationListener.onRequestValidated(FeesValidationAdapter.this, invoice);
                        }
                    }
                });

                refuse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked) {
                            feeValidationListener.onRequestRefused(FeesValidationAdapter.this, invoice);
                        }
                    }
                });
            }
        }
    }

    private class MileageViewHolder extends CustomViewHolder {

        public MileageViewHolder(View itemView) {
            super(itemView);
        }

        public void refresh(int position) {

            ExpenseMileage mileage = (ExpenseMileage) values.get(position);
            label.setText(mileage.realmGet$trip_reason());
            // Mileage rows show trip_date, while invoice rows show their date field.
            date.setText("Le " + Tools.getFormattedDate(mileage.realmGet$trip_date(), "dd MMM yyyy").toLowerCase());
            amount.setText(Tools.getFormattedBalance(context, (float) mileage.realmGet$amount(), "EUR", false, false));
            type.setText("Frais kilométrique");

            Realm realm = Realm.getDefaultInstance();
            boolean expenseValidated;
            try {
                // Same Realm lookup and lock rule as the invoice row, keyed by the mileage's
                // id_expense.
                Expense expense = realm.where(Expense.class).equalTo("id_expense", mileage.realmGet$id_expense()).findFirst();
                expenseValidated = expense.getStatus() == Expense.Status.VALIDATED;
            } finally {
                realm.close();
            }
            if(expenseValidated) {
                radioGroup.setVisibility(View.INVISIBLE);
            } else {
                // As for invoices, listeners are detached before the radios are reset, so binding
                // does not report a choice.
                valid.setOnCheckedChangeListener(null);
                refuse.setOnCheckedChangeListener(null);
                radioGroup.setVisibility(View.VISIBLE);
                radioGroup.clearCheck();
                if(Objects.equals(mileage.realmGet$status(), Expense.Status.VALIDATED.getKey())) {
                    valid.setChecked(true);
                } else if(Objects.equals(mileage.realmGet$status(), Expense.Status.REFUSED.getKey())) {
                    refuse.setChecked(true);
                }

                // Reports only the newly checked button, passing the mileage object held by this
                // listener.
                valid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked) {
                            feeValidationListener.onRequestValidated(FeesValidationAdapter.this, mileage);
                        }
                    }
                });

                refuse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked) {
                            feeValidationListener.onRequestRefused(FeesValidationAdapter.this, mileage);
                        }
                    }
                });
            }
        }
    }

    /**
     * Callbacks for a radio choice; expense is the bound ExpenseInvoice or ExpenseMileage passed
     * as Object, so receivers must check its type.
     */
    public interface ValidateFeeListener {

        void onRequestValidated(FeesValidationAdapter adapter, Object expense);
        void onRequestRefused(FeesValidationAdapter adapter, Object expense);
    }
}
