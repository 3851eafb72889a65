/*
 * Lists credit notes that can justify a bank operation and turns a tap into an OperationLink of
 * type credit. The adapter is built during the base onCreate. Each onResume requests credit notes
 * again, keeps only non-draft ones with a positive open amount, and replaces the list, showing the
 * empty view when none remain. Depending on skipDetails, a tap either returns the link to the
 * caller at once or opens LinkDetailActivity.
 */
package fr.brivotra.gestion.Activities.link;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import fr.brivotra.gestion.Models.CreditNote;
import fr.brivotra.gestion.Models.Finance.OperationLink;
import fr.brivotra.gestion.Models.status.Status;
import fr.brivotra.gestion.Network.Accounting;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;

import java.util.ArrayList;
import java.util.List;

public class CreditNoteSelectionActivity extends BankReconciliationSelectionActivity {

    public static final int REQUEST_CODE = 445;

    private CreditNoteBankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public static Intent prepare(Context context, double amountLeftToJustify, int operation_id, boolean skipDetails) {
        return prepare(new Intent(context, CreditNoteSelectionActivity.class), amountLeftToJustify, operation_id, skipDetails);
    }

    @Override
    protected BankReconciliationAdapter getAdapter() {
        adapter = new CreditNoteBankAdapter(this);
        adapter.setOnItemClickedListener(item -> {
            // Links at most what is still open on both sides; for example, a credit note with 80
            // left against an operation with 50 left yields 50.
            double amount = Math.min(item.getAmountForReconciliation(), amountLeftToJustify);
            OperationLink operationLink = new OperationLink(null, "credit", item.realmGet$id_credit_note(), amount, "Avoir " + item.realmGet$reference());
            if (skipDetails) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(EXTRA_RESULT_LINK, operationLink);
                returnIntent.putExtra(EXTRA_RESULT_OPERATION_ID, currentOperation.realmGet$id_operation());
                setResult(RESULT_OK, returnIntent);
                finish();
            } else {
                // FLAG_ACTIVITY_FORWARD_RESULT hands the result duty to the detail screen, so its
                // result reaches whoever started this picker. Finishing here removes the picker
                // from the back stack.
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
        // This runs on every resume, so returning to the screen reloads the list.
        Accounting.getCreditNotes(new InterfaceHolder.OnRequestListener<List<CreditNote>>() {
            @Override
            public void onRequestSuccess(List<CreditNote> result) {
                List<CreditNote> creditNotesAvailables = new ArrayList<>();
                CreditNote creditNote;
                for (CreditNote c : result) {
                    creditNote = c;
                    if (!Status.DRAFT.equals(creditNote.getStatus()) && creditNote.getAmountForReconciliation() > 0) {
                        creditNotesAvailables.add(creditNote);
                    }
                }
                // Both branches replace the adapter contents, so rows from an earlier load never
                // linger; only the empty view differs.
                if (creditNotesAvailables.isEmpty()) {
                    adapter.replaceAll(creditNotesAvailables);
                    emptyView.setText(R.string.bank_reconcilitation_selection_no_credit_note);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    adapter.replaceAll(creditNotesAvailables);
                }
            }

            @Override
            public void onRequestFailed(String response) {
                Toast.makeText(CreditNoteSelectionActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, true, null);

    }
}
