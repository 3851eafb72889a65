/*
 * Form for creating or editing one expense vehicle. The "idVehicle" extra picks the mode: -1 (also
 * the value when the extra is missing) means creation; any other id is looked up in Realm to fill
 * the fields and reveals the delete button and archive toggle. Picker dialogs fill fields with
 * display labels, and on save the Vehicle helpers turn those labels back into API values before a
 * post, put or delete request. All three requests share requestListener, which on success sets a
 * result code and closes the screen. Choosing scooter hides legal form and fiscal power, and
 * saving a scooter sends fiscal power as -1.
 */
package fr.brivotra.gestion.Activities.Preferences.Expense;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Models.Expense.Vehicle;
import fr.brivotra.gestion.Network.Expense;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;
import fr.brivotra.gestion.Tools.Tools;
import fr.brivotra.gestion.views.FormTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class VehiclesEditActivity extends AppActivity {

    /**
     * These fields hold display labels, not API values; the labels are converted only when a save
     * is sent.
     */
    private FormTextField documentView, libelleView, immatView, functionView, legalFormView, fuelTypeView, fiscalPowerView, typeView;
    private RadioButton archivedRadioButton;
    private Button deleteButton;
    /**
     * -1 marks creation mode. loadContent, populateViews, the save choice and the result code all
     * branch on it.
     */
    private int id;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        init(savedInstanceState);
        loadContent(R.layout.activity_parameter_expense_vehicle);
    }

    @Override
    protected void loadContent(int contentLayout)
    {
        super.loadContent(contentLayout);
        setSection(AppActivity.Section.EXPENSES);
        useUpButton(true);
        // Without an action bar the method returns before binding any view or listener.
        if (getSupportActionBar() == null)
            return;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(android.R.drawable.ic_menu_close_clear_cancel);

        documentView = findViewById(R.id.document_view);
        libelleView = findViewById(R.id.libelle_view);
        immatView = findViewById(R.id.immat_view);
        functionView = findViewById(R.id.function_view);
        legalFormView = findViewById(R.id.legal_form_view);
        fuelTypeView = findViewById(R.id.fuel_type_view);
        fiscalPowerView = findViewById(R.id.fiscal_power_view);
        archivedRadioButton = findViewById(R.id.archived_button);
        typeView = findViewById(R.id.type_view);
        deleteButton = findViewById(R.id.delete_button);

        id = getIntent().getIntExtra("idVehicle", -1);

        if (id == -1)
            refreshTitle("Créer un véhicule");
        else
        {
            refreshTitle("Modifier un véhicule");
            deleteButton.setVisibility(View.VISIBLE);
        }

        // Runs before the listeners are attached, so filling the fields does not go through the
        // pickers.
        populateViews();

        legalFormView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.pickerDialog(VehiclesEditActivity.this, "", legalFormView, R.array.vehicle_legal_type, null).show();
            }
        });

        fuelTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.pickerDialog(VehiclesEditActivity.this, "", fuelTypeView, R.array.fuel_type, null).show();
            }
        });

        fiscalPowerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list is copied into a LinkedList because the list from Arrays.asList has a
                // fixed size and its remove calls would throw. For a motorbike, an array of N
                // entries becomes N-1: the last two are dropped and the fiscal_power_6 label is
                // added.
                List<String> fiscalPowerList = new LinkedList<>(Arrays.asList(getResources().getStringArray(R.array.fiscal_power)));
                // Motorbikes: replace the last two entries with the motorbike-specific one
                if (functionView.getText().equals(Vehicle.SortType.MOTO.toString()))
                {
                    fiscalPowerList.remove(fiscalPowerList.size() - 1);
                    fiscalPowerList.remove(fiscalPowerList.size() - 1);
                    fiscalPowerList.add(getString(R.string.fiscal_power_6));
                }

                Tools.pickerDialog(VehiclesEditActivity.this, "", fiscalPowerView, fiscalPowerList, null).show();
            }
        });

        // The owner picker is attached only on creation; when editing, the owner keeps the label
        // set by populateViews.
        if (id == -1)
        {
            typeView.setOnClickListener(v ->
            {
                Tools.pickerDialog(VehiclesEditActivity.this, "", typeView, R.array.vehicle_owner, null).show();
            });
        }

        functionView.setOnClickListener(v ->
        {
            List<String> functionList = new ArrayList<>();
            // Every SortType except ALL is offered as a function.
            for(Vehicle.SortType type : Vehicle.SortType.values())
            {
                if (type == Vehicle.SortType.ALL)
                    continue;

                functionList.add(type.toString());
            }

            Tools.pickerDialog(VehiclesEditActivity.this, "", functionView, functionList, (dialog, which) -> 
            {
                // A new function resets fiscal power to the first entry, because the motorbike
                // list differs from the standard one. Scooter then hides fiscal power and legal
                // form, and any other choice shows them again.
                fiscalPowerView.setText(getResources().getStringArray(R.array.fiscal_power)[0]);
                if (functionList.get(which).equals(Vehicle.SortType.SCOOTER.toString()))
                {
                    fiscalPowerView.setVisibility(View.GONE);
                    legalFormView.setVisibility(View.GONE);
                }
                else
                {
                    fiscalPowerView.setVisibility(View.VISIBLE);
                    legalFormView.setVisibility(View.VISIBLE);
                }

            }).show();
        });

        deleteButton.setOnClickListener(v -> {
            // Deletes at once, with no confirmation; because id is not -1 here, success reports
            // EDIT_VEHICLE.
            deleteVehicle(requestListener);
        });
    }

    private void populateViews()
    {
        if (id != -1)
        {
            // If no vehicle has this id, the method returns and the fields keep their layout
            // defaults rather than the creation defaults.
            Vehicle vehicle = realmInstance.where(Vehicle.class).equalTo("id_vehicle", id).findFirst();
            if (vehicle == null)
                return;

            libelleView.setText(vehicle.realmGet$name());
            immatView.setText(vehicle.realmGet$license_number());
            functionView.setText(Vehicle.SortType.getType(vehicle.realmGet$type()).toString());

            legalFormView.setText(Vehicle.getLegalType(this, vehicle.realmGet$legal_type()));
            fuelTypeView.setText(Vehicle.getFuel(this, vehicle.realmGet$fuel_type()));

            // Motorbikes with fiscal power 6 use a dedicated label
            if (Vehicle.SortType.getType(vehicle.realmGet$type()) == Vehicle.SortType.MOTO && vehicle.realmGet$fiscal_power() == 6)
                fiscalPowerView.setText(getString(R.string.fiscal_power_6));
            else fiscalPowerView.setText(Vehicle.getFiscalPower(this, vehicle.realmGet$fiscal_power()));

            archivedRadioButton.setVisibility(View.VISIBLE);
            Vehicle.Status status = vehicle.getStatus();
            // Any status other than ACTIVE shows as checked; on save, a checked toggle sends
            // "archived".
            archivedRadioButton.setChecked(status != Vehicle.Status.ACTIVE);

            typeView.setText(Vehicle.getOwner(this, vehicle.realmGet$owner()));
        }
        else
        {
            functionView.setText(Vehicle.SortType.AUTO.toString());
            legalFormView.setText(getResources().getStringArray(R.array.vehicle_legal_type)[0]);
            fuelTypeView.setText(getResources().getStringArray(R.array.fuel_type)[0]);
            fiscalPowerView.setText(getResources().getStringArray(R.array.fiscal_power)[0]);

            typeView.setText(getResources().getStringArray(R.array.vehicle_owner)[0]);
            // The default is true, so without the extra the owner becomes the second vehicle_owner
            // entry; only an explicit false keeps the first.
            boolean selectedIndividualVehicle = getIntent().getBooleanExtra("select_individual_vehicle", true);
            if (selectedIndividualVehicle)
                typeView.setText(getResources().getStringArray(R.array.vehicle_owner)[1]);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes without setting a result and slides out upward, mirroring the slide_in_up used to
        // open this screen.
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_up);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Without write permission no save menu appears, so the form cannot be sent.
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_EXPENSE, Permissions.PERMISSION.WRITE))
            return false;

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_filter_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked, so every selected item, the home close icon included, goes
        // through validation and a save request.
        if (!checkFormValidity())
            return true;
        if (id == -1)
            postVehicle(requestListener);
        else updateVehicle(requestListener);

        return super.onOptionsItemSelected(item);
    }

    private InterfaceHolder.OnRequestListener requestListener = new InterfaceHolder.OnRequestListener() {
        @Override
        public void onRequestSuccess(Object response) {
            hideProgress();
            // CREATE_VEHICLE or EDIT_VEHICLE is passed as the result code; VehiclesActivity
            // decides what to do from its own request code.
            setResult(id == -1 ? Vehicle.CREATE_VEHICLE : Vehicle.EDIT_VEHICLE);
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.slide_out_up);
        }

        @Override
        public void onRequestFailed(String reason) {
            hideProgress();
            Toast.makeText(VehiclesEditActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
        }
    };

    private boolean checkFormValidity()
    {
        // The name is the only required field. When it is filled, setError(false) clears an
        // earlier error mark.
        boolean filledName = libelleView.getText().length() > 0;

        // if form is not fully valid
        if (!(filledName))
        {
            libelleView.setError(!filledName);
            return false;
        }
        // else, remove errors and go
        else
        {
            libelleView.setError(!filledName);
            return true;
        }
    }

    private void postVehicle(InterfaceHolder.OnRequestListener listener)
    {
        showProgress();

        String libelle = libelleView.getText();
        String immat = immatView.getText();
        // Each label is converted back to its API value using this activity's resources.
        String type = Vehicle.getOwnerValue(this, typeView.getText());
        String function = Vehicle.SortType.getValue(functionView.getText());
        String legalForm = Vehicle.getLegalFormValue(this, legalFormView.getText());
        String fuelType = Vehicle.getFuelValue(this, fuelTypeView.getText());
        int fiscalPower = Vehicle.getFiscalPowerValue(this, fiscalPowerView.getText());
        String picture = null;

        // On creation a scooter is sent with legal form "tourism" and fiscal power -1, whatever
        // the hidden fields still hold.
        if (functionView.getText().equals(Vehicle.SortType.SCOOTER.toString())) {
            legalForm = "tourism";
            fiscalPower = -1;
        }

        Expense.postVehicle(libelle, immat, type, function, legalForm, fuelType, fiscalPower, picture, listener);
    }

    private void updateVehicle(InterfaceHolder.OnRequestListener listener)
    {
        showProgress();

        String libelle = libelleView.getText();
        String immat = immatView.getText();
        String type = Vehicle.getOwnerValue(this, typeView.getText());
        String function = Vehicle.SortType.getValue(functionView.getText());
        String legalForm = Vehicle.getLegalFormValue(this, legalFormView.getText());
        String fuelType = Vehicle.getFuelValue(this, fuelTypeView.getText());
        int fiscalPower = Vehicle.getFiscalPowerValue(this, fiscalPowerView.getText());
        String picture = null;
        // The archive toggle maps to "archived" or "active"; only updates send a status.
        String status = archivedRadioButton.isChecked() ? "archived" : "active";

        // Updates override only fiscal power for scooters; the legal form is taken from the
        // field's converted label.
        if (functionView.getText().equals(Vehicle.SortType.SCOOTER.toString()))
            fiscalPower = -1;

        Expense.putVehicle(id, libelle, immat, type, function, legalForm, fuelType, fiscalPower, picture, status, listener);
    }

    private void deleteVehicle(InterfaceHolder.OnRequestListener listener)
    {
        showProgress();
        // Uses the current id; this screen shows the delete button only in edit mode.
        Expense.deleteVehicle(id, listener);
    }
}
