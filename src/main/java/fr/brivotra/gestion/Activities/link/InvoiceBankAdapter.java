/*
 * Fills the shared reconciliation row for an invoice: its reference as the title, its amount, and
 * its amount still open for reconciliation; for example, 40 open shows as "Reste: 40,00€ TTC"
 * under a French locale.
 */
package fr.brivotra.gestion.Activities.link;

import android.content.Context;

import fr.brivotra.gestion.Models.Invoice;

import java.util.ArrayList;
import java.util.Locale;

class InvoiceBankAdapter extends BankReconciliationAdapter<Invoice> {

    InvoiceBankAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public void bind(ReconciliationViewHolder holder, Invoice item) {
        holder.titleTv.setText(item.realmGet$reference());
        holder.amountTv.setText(String.format(Locale.getDefault(), "%.2f€", item.getAmount()));
        holder.amountLeftTv.setText(String.format(Locale.getDefault(), "Reste: %.2f€ TTC", item.realmGet$amountForReconciliation()));
    }
}
