/*
 * Lists non-draft invoices with a positive open amount, newest first, and turns a tap into an
 * OperationLink of type invoice. The adapter is built during the base onCreate. Each onResume
 * fetches invoices again, filters and sorts them, and replaces the list or shows the empty view.
 * As in the sibling screens, skipDetails chooses between returning the link at once and opening
 * LinkDetailActivity with the result forwarded.
 */
package fr.brivotra.gestion.Activities.link;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import fr.brivotra.gestion.Models.Finance.OperationLink;
import fr.brivotra.gestion.Models.Invoice;
import fr.brivotra.gestion.Models.status.Status;
import fr.brivotra.gestion.Network.Accounting;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InvoiceSelectionActivity extends BankReconciliationSelectionActivity {

    private InvoiceBankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public static Intent prepare(Context context, int operationId, double amountLeftToJustify, boolean skipDetails) {
        return prepare(new Intent(context, InvoiceSelectionActivity.class), amountLeftToJustify, operationId, skipDetails);
    }

    @Override
    protected BankReconciliationAdapter getAdapter() {
        adapter = new InvoiceBankAdapter(this);
        adapter.setOnItemClickedListener(item -> {
            // The link amount never exceeds either side's remaining amount; for example, an
            // invoice with 120 open against an operation needing 75 gives 75.
            double amount = Math.min(item.realmGet$amountForReconciliation(), amountLeftToJustify);
            OperationLink operationLink = new OperationLink(null, "invoice", item.realmGet$id_invoice(), amount, item.realmGet$reference());
            // The result carries the link and the operation id, and the activity then closes so
            // the caller receives them in its result callback.
            if (skipDetails) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(EXTRA_RESULT_LINK, operationLink);
                returnIntent.putExtra(EXTRA_RESULT_OPERATION_ID, currentOperation.realmGet$id_operation());
                setResult(RESULT_OK, returnIntent);
                finish();
            } else {
                startActivity(LinkDetailActivity.prepareNew(this, operationLink, amount, currentOperation)
                        .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                finish();
            }
        });
        return adapter;
    }


    @Override
    protected void onResume() {
        super.onResume();
        Accounting.getInvoices(new InterfaceHolder.OnRequestListener<List<Invoice>>() {
            @Override
            public void onRequestSuccess(List<Invoice> result) {
                List<Invoice> invoicesAvailables = new ArrayList<>();
                Invoice invoice;
                for (Invoice i : result) {
                    invoice = i;
                    // Drafts and fully reconciled invoices are left out.
                    if (invoice.realmGet$amountForReconciliation() > 0 && Status.DRAFT != invoice.getStatus()) {
                        invoicesAvailables.add(invoice);
                    }
                }
                // Both branches replace the adapter contents, so rows from a previous resume are
                // dropped.
                if (invoicesAvailables.isEmpty()) {
                    emptyView.setText(R.string.bank_reconcilitation_selection_no_invoice);
                    emptyView.setVisibility(View.VISIBLE);
                    adapter.replaceAll(invoicesAvailables);
                } else {
                    emptyView.setVisibility(View.GONE);
                    // Compares t2 to t1 to sort by date in descending order. Only the non-empty
                    // branch sorts, since an empty list has nothing to order.
                    Collections.sort(invoicesAvailables, (t1, t2) -> t2.realmGet$date().compareTo(t1.realmGet$date()));

                    adapter.replaceAll(invoicesAvailables);
                }
            }

            @Override
            public void onRequestFailed(String response) {
                Toast.makeText(InvoiceSelectionActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, false, false, true, null);
    }


}
