/*
 * One editable row of an operation's category split, holding a category picker field, an amount
 * and, for VAT-subject organisations, a VAT rate chosen from a fixed list. A row is built either
 * with an amount to pre-fill or with an existing category. init reads the organisation parameters
 * from Realm to decide whether the VAT field is shown. Taps on the category field go to the owner
 * with the row index so it can choose a category and call reloadCategory. getAmount and
 * getCategory parse the typed text back into numbers.
 */
package fr.brivotra.gestion.Activities.operation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.brivotra.gestion.Models.Finance.OperationCategoryForm;
import fr.brivotra.gestion.Models.OrganisationParameters;
import fr.brivotra.gestion.R;

import io.realm.Realm;

import java.util.Locale;

public class OperationCategoryFormView extends ConstraintLayout
{
    private final OnCategoryListener listener;
    /**
     * Stays -1 when the row is built from a category, so init pre-fills no amount in that case.
     */
    private double amountLeft = -1d;
    private TextInputEditText categoryEditText;
    private TextInputEditText etAmount;
    private TextInputLayout tilAmount;
    private TextInputLayout tilTVA;
    private AutoCompleteTextView etVat;
    private final int index;
    private OperationCategoryForm category;

    public OperationCategoryFormView(Context context, int index, double amountLeft,
                                     OnCategoryListener listener)
    {
        super(context);
        this.index = index;
        this.listener = listener;
        this.amountLeft = amountLeft;
        init();
    }

    public OperationCategoryFormView(Context context, int index, OperationCategoryForm category,
                                     OnCategoryListener listener)
    {
        super(context);
        this.index = index;
        this.category = category;
        this.listener = listener;
        init();
    }

    private void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.operation_category_form_view, this,
                true);

        // Rates offered by the VAT dropdown. The field starts at 0% until a category with its own
        // VAT is loaded.
        String[] VAT_PERCENTAGES = new String[]{"20%", "10%", "8.50%", "5.50%", "0%", "100%", "2.10%"};
        ArrayAdapter<String> VAT_PERCENTAGES_ADAPTER =
                new ArrayAdapter<>(getContext(), R.layout.simple_list_item, VAT_PERCENTAGES);
        etVat = findViewById(R.id.etTVA);
        etVat.setText("0%");
        etVat.setAdapter(VAT_PERCENTAGES_ADAPTER);
        etAmount = findViewById(R.id.etAmout);
        tilAmount = findViewById(R.id.tilAmount);
        categoryEditText = findViewById(R.id.etCategory);

        tilTVA = findViewById(R.id.tilTVA);

        final String vat;
        // The Realm instance is closed by try-with-resources once the VAT setting has been read,
        // and only the first OrganisationParameters row is used.
        try(Realm realm = Realm.getDefaultInstance())
        {
            OrganisationParameters parameters = realm
                    .where(OrganisationParameters.class)
                    .findFirst();
            vat = parameters.realmGet$vat();
        }

        // VAT field only shown for organisations subject to VAT
        if(!OrganisationParameters.OrganisationVATSubject.VAT.getKey().equals(vat)
                && !OrganisationParameters.OrganisationVATSubject.PARTIALLY.getKey().equals(vat))
        {
            tilTVA.setVisibility(GONE);
        }
        else
        {
            tilTVA.setVisibility(VISIBLE);
        }

        // Delete removes this row from its parent, which must be a ViewGroup.
        findViewById(R.id.deleteButton).setOnClickListener(v ->
                ((ViewGroup) getParent()).removeView(OperationCategoryFormView.this));


        categoryEditText.setOnClickListener(v -> listener.onclick(index));

        // Pre-fills only a positive amount, formatted in the default locale: 12.5 shows as 12.50,
        // or as 12,50 in a locale with a decimal comma.
        if(amountLeft > 0)
        {
            etAmount.setText(String.format(Locale.getDefault(), "%.2f", amountLeft));
        }

        // Clears focus and resets the amount field's focusability while leaving it focusable by
        // touch, and lets the row itself take focus in touch mode.
        etAmount.clearFocus();
        etAmount.setFocusableInTouchMode(false);
        etAmount.setFocusable(false);
        etAmount.setFocusableInTouchMode(true);

        setFocusableInTouchMode(true);

        reloadCategory(category);
    }

    public int getIndex()
    {
        return index;
    }

    /**
     * Empty text reads as 0, and commas become dots so locale-formatted text parses: "12,50" gives
     * 12.5.
     */
    public double getAmount()
    {
        final String amount = etAmount.getText().toString();
        return amount.isEmpty() ? 0 :
                Double.parseDouble(amount.replace(",", ".").trim());
    }

    public OperationCategoryForm getCategory()
    {
        // Null until a category has been set, which is the case for rows built with only an
        // amount.
        if(category == null)
            return null;

        final String amount = etAmount.getText().toString();
        category.amount =  amount.isEmpty() ? 0 :
                Double.parseDouble(amount.replace(",", ".").trim());

        final String vat = etVat.getText().toString();
        // Writes the typed amount and rate into the held category object before returning it. For
        // example, "20,00 %" loses its percent sign and comma and becomes 20.0.
        category.vat =  vat.isEmpty() ? 0 :
                Double.parseDouble(vat.replace("%", "").replace(",", ".").trim());

        return category;
    }

    public void reloadCategory(OperationCategoryForm operationCategoryForm)
    {
        if(operationCategoryForm != null)
        {
            categoryEditText.setText(operationCategoryForm.name);

            if(operationCategoryForm.amount != null)
                etAmount.setText(String.format(Locale.getDefault(), "%.2f", operationCategoryForm.amount));

            if(operationCategoryForm.vat != null)
                etVat.setText(String.format(Locale.getDefault(), "%.2f %%", operationCategoryForm.vat), false);
        }

        // Stored even when null, in which case getCategory returns null while the fields keep
        // their text.
        category = operationCategoryForm;
    }

    public interface OnCategoryListener
    {
        void onclick(int index);
    }
}
