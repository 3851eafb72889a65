/*
 * Shows the expense vehicles stored in the local Realm database as a filtered, sorted list,
 * preceded by labels for the active filters. On creation it asks the network layer to retrieve
 * vehicles, and only when that request succeeds does reloadView rebuild the list from Realm
 * through getData and getVehicles; a failure just shows a toast. Filter state lives in the shared
 * session object under the "vehicles" key, which this screen reads and partly resets. Tapping a
 * label clears one filter. Tapping a vehicle either hands its id back to the caller in selection
 * mode or opens the edit screen, and returning from that screen triggers a new fetch.
 */
package fr.brivotra.gestion.Activities.Preferences.Expense;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Activities.FilterActivity;
import fr.brivotra.gestion.Adapters.ExpenseVehiclesAdapter;
import fr.brivotra.gestion.Models.Expense.Vehicle;
import fr.brivotra.gestion.Network.Expense;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Session;
import fr.brivotra.gestion.Tools.Permissions;

import io.realm.RealmResults;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class VehiclesActivity extends AppActivity implements View.OnClickListener {

    /**
     * Request code for the return from FilterActivity. onActivityResult tests it first, so its
     * value 0 has to stay different from Vehicle.CREATE_VEHICLE and Vehicle.EDIT_VEHICLE.
     */
    private int FILTER_RESULT = 0;
    /**
     * Holds a mixed list: String filter labels come first, then Vehicle rows. onClick tells the
     * two apart by their runtime type.
     */
    private ExpenseVehiclesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        init(savedInstanceState);
        loadContent(R.layout.activity_parameter_expense_vehicles);
    }

    @Override
    protected void loadContent(int contentLayout)
    {
        super.loadContent(contentLayout);
        setSection(Section.EXPENSES);
        useUpButton(true);
        refreshTitle("Véhicules");
        setNoDataView(R.mipmap.vehicles, getString(R.string.no_vehicle));

        // The activity is passed as the click listener, so row taps reach onClick below, which
        // works out the position from the tapped view.
        adapter = new ExpenseVehiclesAdapter(this, this);
        RecyclerView recyclerView = findViewById(R.id.fees_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Opens the filter screen with the "vehicles" flag; whatever it returns comes back under
        // FILTER_RESULT.
        findViewById(R.id.filter_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                intent.putExtra("vehicles", true);
                startActivityForResult(intent, FILTER_RESULT);
            }
        });

        // The adapter stays empty until this fetch succeeds and calls reloadView.
        fetchDataFromApi();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatch uses the request code only, so a cancelled child screen is treated the same as
        // a completed one. Coming back from the filter only re-reads local data, while create and
        // edit re-fetch from the server.
        if (requestCode == FILTER_RESULT)
            reloadView();
        else if (requestCode == Vehicle.CREATE_VEHICLE)
            fetchDataFromApi();
        else if (requestCode == Vehicle.EDIT_VEHICLE)
            fetchDataFromApi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Without write permission no menu is inflated, so the add button never appears.
        if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_EXPENSE, Permissions.PERMISSION.WRITE))
            return false;

        getMenuInflater().inflate(R.menu.menu_add_button, menu);
        // mutate() keeps the white tint on this menu's icon from spreading to other users of the
        // same drawable.
        menu.getItem(0).getIcon().mutate().setColorFilter(ContextCompat.getColor(this, R.color.white_1), PorterDuff.Mode.SRC_IN);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        super.onOptionsItemSelected(item);

        int id = item.getItemId();
        if (id == R.id.plus_button)
        {
            Intent intent = new Intent(this, VehiclesEditActivity.class);
            // Forwards this screen's extras, such as select_individual_vehicle, so the edit screen
            // can preset the owner type.
            if (getIntent().getExtras() != null)
                intent.putExtras(getIntent().getExtras());
            startActivityForResult(intent, Vehicle.CREATE_VEHICLE);
            overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
        }
        return true;
    }

    private void fetchDataFromApi()
    {
        showProgress();
        // The returned list is not used; on success reloadView reads the vehicles back from Realm.
        Expense.retrieveVehicles(true, new InterfaceHolder.OnRequestListener<List<Vehicle>>() {
            @Override
            public void onRequestSuccess(List<Vehicle> response)
            {
                hideProgress();
                reloadView();
            }

            @Override
            public void onRequestFailed(String reason)
            {
                hideProgress();
                Toast.makeText(VehiclesActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void reloadView()
    {
        // The empty view is shown only when there are neither filter labels nor vehicles.
        ArrayList<Object> values = getData();
        setNoDataVisibility(values.isEmpty());
        adapter.setValues(values);
    }

    private ArrayList<Object> getData()
    {
        // Order matters: filter labels go before the vehicles, so onClick can treat any String as
        // a removable filter. Each count is the size of the final filtered result, not a
        // per-filter count. For example, a status that prints as "Archived" with 3 matching
        // vehicles gives the label "ARCHIVED (3)".
        ArrayList<Object> values = new ArrayList<>();
        RealmResults<Vehicle> vehicleList = getVehicles();
        //Filter
        Session.VehicleFilter filter = (Session.VehicleFilter) Session.getInstance().getFilters("vehicles");

        if (!Objects.equals(filter.getSelectedStatus(), Vehicle.Status.ALL))
            values.add(filter.getSelectedStatus().toString().toUpperCase().concat(" (" + vehicleList.size() + ")"));
        // The period label comes from getFilterPeriodString, which yields null when either bound
        // is unset.
        if (!Objects.equals(filter.getSelectedPeriod(), Vehicle.Period.ALL))
            values.add(getFilterPeriodString());
        //Sort
        if (!Objects.equals(filter.getSelectedType(), Vehicle.SortType.ALL))
            values.add(filter.getSelectedType().toString().toUpperCase().concat(" (" + vehicleList.size() + ")"));

        // Add vehicles
        values.addAll(vehicleList);
        return values;
    }

    /**
     * Get time period text to display under "Véhicules"
     * @return A string that correspond to the chosen time period. Can be null if no period was selected in the filter tab.
     */
    private String getFilterPeriodString() {
        // The result is the upper-cased "from" string, the begin date in dd/MM/yyyy with a French
        // locale, then the upper-cased "to" string and the end date. onClick matches a tapped
        // label against this exact text.
        Session.VehicleFilter filter = (Session.VehicleFilter) Session.getInstance().getFilters("vehicles");

        if (filter.getBeginPeriod() != null && filter.getEndPeriod() != null)
        {
            String filterPeriodString = getString(R.string.common_from).toUpperCase() + " ";
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);

            filterPeriodString += sdf.format(filter.getBeginPeriod()).toUpperCase() +
                    " " + getString(R.string.common_to).toUpperCase() + " " + sdf.format(filter.getEndPeriod()).toUpperCase();

            return filterPeriodString;
        }
        else
            return null;
    }

    private RealmResults<Vehicle> getVehicles()
    {
        // Starts from every stored vehicle. When the selection extra is present, it keeps only
        // active vehicles of the requested owner: true gives "individual" and false gives
        // "company".
        RealmResults<Vehicle> vehicles = realmInstance.where(Vehicle.class).findAll();
        if (getIntent().hasExtra("select_individual_vehicle"))
        {
            boolean selectIndividualVehicles = getIntent().getBooleanExtra("select_individual_vehicle", false);
            String type = selectIndividualVehicles ? "individual" : "company";
            vehicles = vehicles.where().equalTo("owner", type).equalTo("status", "active").findAll();
        }

        // Filters
        Session.VehicleFilter filter = (Session.VehicleFilter) Session.getInstance().getFilters("vehicles");

        // Period
        if (filter.getSelectedPeriod() == Vehicle.Period.BY_CUSTOM && (filter.getBeginPeriod() == null || filter.getEndPeriod() == null))
            filter.setSelectedPeriod(Vehicle.Period.ALL);

        // A custom period missing either bound was reset to ALL in the session itself above, so
        // the label and the query agree. Any other non-ALL period limits create_time to the stored
        // bounds.
        Vehicle.Period period = filter.getSelectedPeriod();
        if (period != null && period != Vehicle.Period.ALL)
            vehicles = vehicles.where().between("create_time", filter.getBeginPeriod(), filter.getEndPeriod()).findAll();

        // Status
        Vehicle.Status status = filter.getSelectedStatus();
        // The session status is converted to the string stored in Realm. status must be non-null
        // because equals is called on it.
        String filterValue = Vehicle.Status.getValue(status);

        if (!status.equals(Vehicle.Status.ALL))
            vehicles = vehicles.where().equalTo("status", filterValue).findAll();

        // Order
        Sort order;
        // Any order other than DESCENDING, null included, sorts ascending.
        if (filter.getSelectedOrder() == Vehicle.SortOrder.DESCENDING)
            order = Sort.DESCENDING;
        else
            order = Sort.ASCENDING;

        // Despite the SortType name, this step filters on the stored "type" field; it does not
        // sort.
        Vehicle.SortType type = filter.getSelectedType();
        if (!type.equals(Vehicle.SortType.ALL))
            vehicles = vehicles.where().equalTo("type", Vehicle.SortType.getValue(type)).findAll();

        Vehicle.SortTypeOrder sortTypeOrder = filter.getSelectedTypeOrder();

        // Sorts by name when NAME is chosen, otherwise by license number, in the direction chosen
        // above.
        return vehicles.sort((sortTypeOrder == Vehicle.SortTypeOrder.NAME ? "name" : "license_number"), order);
    }

    @Override
    public void onClick(View view)
    {
        RecyclerView recyclerView = findViewById(R.id.fees_recycler_view);
        // The layout position of the tapped row view is used as the index into the adapter's list.
        int adapterPosition = recyclerView.getChildLayoutPosition(view);

        // For a label, the matching filter is found in this order: exact match with the period
        // text, then containing the upper-cased selected type name, otherwise status. Status is
        // the fallback, so a label not recognised as one of the others resets status.
        Object object = adapter.getValue(adapterPosition);
        // When you click on a section status for example
        if (object instanceof String)
        {
            // Reset timeFilter if filter period is selected
            if (Objects.equals(getFilterPeriodString(), (String) adapter.getValue(adapterPosition)))
                ((Session.VehicleFilter) Session.getInstance().getFilters("vehicles")).setSelectedPeriod(Vehicle.Period.ALL);
            // Reset typeFilter if type selected, else reset statusFilter
            else if (((String) adapter.getValue(adapterPosition)).contains(((Session.VehicleFilter)Session.getInstance().getFilters("vehicles")).getSelectedType().toString().toUpperCase()))
                ((Session.VehicleFilter) Session.getInstance().getFilters("vehicles")).setSelectedType(Vehicle.SortType.ALL);
            else
                ((Session.VehicleFilter) Session.getInstance().getFilters("vehicles")).setSelectedStatus(Vehicle.Status.ALL);
            reloadView();
        }
        // When you click on a vehicle
        else if (object instanceof Vehicle)
        {
            // Selection mode: the vehicle id goes back with RESULT_OK and the screen closes
            // without opening the editor.
            if (getIntent().hasExtra("select_individual_vehicle"))
            {
                Intent intent = new Intent();
                intent.putExtra("vehicleId", ((Vehicle) object).realmGet$id_vehicle());
                setResult(RESULT_OK, intent);
                finish();
            }
            else
            {
                Intent intent = new Intent(this, VehiclesEditActivity.class);
                // VehiclesEditActivity reads idVehicle to switch into edit mode instead of
                // creation.
                intent.putExtra("idVehicle", ((Vehicle) adapter.getValue(adapterPosition)).realmGet$id_vehicle());
                startActivityForResult(intent, Vehicle.EDIT_VEHICLE);
                overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
            }
        }
    }
}
