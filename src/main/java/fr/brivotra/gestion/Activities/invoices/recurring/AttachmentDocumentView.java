package fr.brivotra.gestion.Activities.invoices.recurring;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Converter;

/**
 * One row of the attachment list of RecurringInvoiceOptionsActivity: a file icon followed by the
 * name of the uploaded document.
 */
class AttachmentDocumentView extends LinearLayout {

    private final TextView nameView;

    public AttachmentDocumentView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(Converter.DPToPixel(context, 48));
        // The layout is a merge, so its icon and name become direct children of this view.
        LayoutInflater.from(context).inflate(R.layout.attachment_document_view, this);
        nameView = findViewById(R.id.documentNameTv);
    }

    /**
     * Shows the document name, as returned by the server after the upload.
     */
    public void setText(String name) {
        nameView.setText(name);
    }
}
