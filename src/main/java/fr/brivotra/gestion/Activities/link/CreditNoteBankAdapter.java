/*
 * Fills the shared reconciliation row for a credit note: its reference as the title, the
 * total_amount_vat figure from its stats, and its amount still open for reconciliation, for
 * example "Reste: 12,50€ TTC".
 */
package fr.brivotra.gestion.Activities.link;

import android.content.Context;

import fr.brivotra.gestion.Models.CreditNote;

import java.util.ArrayList;
import java.util.Locale;

class CreditNoteBankAdapter extends BankReconciliationAdapter<CreditNote> {

    CreditNoteBankAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public void bind(ReconciliationViewHolder holder, CreditNote item) {
        holder.titleTv.setText(item.realmGet$reference());
        holder.amountTv.setText(String.format(Locale.getDefault(), "%.2f€", item.realmGet$_stats().realmGet$total_amount_vat()));
        holder.amountLeftTv.setText(String.format(Locale.getDefault(), "Reste: %.2f€ TTC", item.getAmountForReconciliation()));
    }
}
