/*
 * Opens an edit screen in the expenses section on the vehicle expense parameter layout, with the
 * up arrow replaced by a close cross.
 */
package fr.brivotra.gestion.Activities;

import android.os.Bundle;

import fr.brivotra.gestion.R;

public class ExpenseInvoiceEditActivity extends AppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);
        loadContent(R.layout.activity_parameter_expense_vehicle);
    }

    @Override
    protected void loadContent(int contentView) {
        super.loadContent(contentView);

        setSection(Section.EXPENSES);

        useUpButton(true);

        // Without an action bar the up icon is left unchanged.
        if(getSupportActionBar() == null)
            return;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(android.R.drawable.ic_menu_close_clear_cancel);
    }
}
