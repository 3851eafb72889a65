/*
 * Shows one operation link as a button labelled with the link's name above its absolute amount,
 * and reports clicks to a listener with the link and an index. The constructor inflates the
 * layout, then renders it; setLink swaps the link and renders again, so the label and click
 * handler follow the current link.
 */
package fr.brivotra.gestion.Activities.operation;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.button.MaterialButton;

import fr.brivotra.gestion.Models.Finance.OperationLink;
import fr.brivotra.gestion.R;

import java.util.Locale;

class OperationDocumentView extends ConstraintLayout {

    private OperationLink link;
    /**
     * Set once in the constructor and kept when setLink replaces the link.
     */
    private final int index;
    private final OnDocumentListener listener;

    public OperationDocumentView(Context context, int index, OperationLink link, OnDocumentListener listener) {
        super(context);
        this.index = index;
        this.link = link;
        this.listener = listener;
        init();
    }

    public OperationLink getLink() {
        return link;
    }

    public void setLink(OperationLink link) {
        this.link = link;
        refreshView();
    }

    private void init() {
        // Attaches the inflated views to this layout, which must happen before refreshView looks
        // up the button.
        LayoutInflater.from(getContext()).inflate(R.layout.operation_document_view, this);
        refreshView();
    }

    private void refreshView() {
        final MaterialButton itemFl = findViewById(R.id.documentNameTv);
        String text = link.name + "\n";
        // Uses the default locale and drops the sign, so an amount of -12.5 becomes "12.50€" or
        // "12,50€".
        text += String.format(Locale.getDefault(),"%.2f€",Math.abs(link.amount));
        // The amount line is shown bold, small and grey below the document name
        Spannable spannable = new SpannableString(text);
        // The amount is the last thing appended, so lastIndexOf finds it even if the name holds
        // the same text: name "Facture" and amount -12.5 give the range 8 to 14.
        spannable.setSpan(
                new StyleSpan(Typeface.BOLD),
                text.lastIndexOf(String.format(Locale.getDefault(),"%.2f€",Math.abs(link.amount))),
                text.lastIndexOf(String.format(Locale.getDefault(),"%.2f€",Math.abs(link.amount))) + String.format(Locale.getDefault(), "%.2f€", Math.abs(link.amount)).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(
                new AbsoluteSizeSpan(9,true),
                text.lastIndexOf(String.format(Locale.getDefault(),"%.2f€",Math.abs(link.amount))),
                text.lastIndexOf(String.format(Locale.getDefault(),"%.2f€",Math.abs(link.amount))) + String.format(Locale.getDefault(), "%.2f€", Math.abs(link.amount)).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(
                new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.quantum_grey, null)),
                text.lastIndexOf(String.format(Locale.getDefault(), "%.2f€", Math.abs(link.amount))),
                text.lastIndexOf(String.format(Locale.getDefault(), "%.2f€", Math.abs(link.amount))) + String.format(Locale.getDefault(), "%.2f€", Math.abs(link.amount)).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        itemFl.setText(spannable);
        // Reads the link field when the click happens, and a null listener would throw a
        // NullPointerException at that point.
        itemFl.setOnClickListener(l -> listener.onclick(link, getIndex()));
    }

    public int getIndex() {
        return index;
    }

    public interface OnDocumentListener {
        void onclick(OperationLink link, int index);
    }
}
