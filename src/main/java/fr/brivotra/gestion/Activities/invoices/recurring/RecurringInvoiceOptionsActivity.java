/*
 * Lets the user set how an invoice recurs: weekly, monthly or yearly, a start date and an end
 * date, and attach uploaded files. onCreate reads the current settings from the launching intent.
 * onResume wires both date fields to one date picker and the add-file button to the file picker.
 * The OK menu item turns the two dates into a count of occurrences, and returns that count, the
 * periodicity and the start date's milliseconds to the caller. Picked files are uploaded at once
 * and listed under the form.
 */
package fr.brivotra.gestion.Activities.invoices.recurring;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;

import fr.brivotra.gestion.Models.AttachmentFile;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Safe;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.FilePicker;
import fr.brivotra.gestion.Tools.PermissionUtils;
import fr.brivotra.gestion.Tools.Tools;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Calendar;

public class RecurringInvoiceOptionsActivity extends AppCompatActivity {
    /**
     * Request code for the file picker; onActivityResult acts only on results carrying it.
     */
    public static final int FILE_PICKER_REQUEST_CODE = 3231;
    /**
     * Passed to PermissionUtils.checkAllPermissions when the add-file button needs permissions.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 934;

    private RadioGroup periodicityGroup;
    private TextInputEditText etDate, etStartDate;
    private RadioButton rbWeekly, rbMonthly, rbAnnualy;
    private Button addFileButton;
    private LinearLayout filesLayout;

    /**
     * The chosen periodicity as the invoice stores it: 3 weekly, 4 monthly, 7 yearly (the values of
     * periodicity_invoice sit 3 past their position, and weekly comes just before monthly).
     */
    private int recurrency;

    /**
     * Both dates start at the current moment, then at what the invoice holds (onCreate). showPicker
     * edits these Calendar objects in place, so the field and the picked value are the same instance.
     */
    private Calendar date = Calendar.getInstance();
    private Calendar startDate = Calendar.getInstance();

    private static final String FORMAT_DATE = "dd MMMM yyyy";

    /**
     * Builds a launch intent with no extras; onCreate then falls back to weekly, the current
     * moment and a single occurrence.
     */
    public static Intent prepare(Context context) {
        return new Intent(context, RecurringInvoiceOptionsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recurring_invoice_options_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        periodicityGroup = findViewById(R.id.periodicityGroup);
        etDate = findViewById(R.id.etDate);
        etStartDate = findViewById(R.id.etStartDate);
        rbWeekly = findViewById(R.id.rbWeekly);
        rbMonthly = findViewById(R.id.rbMonthly);
        rbAnnualy = findViewById(R.id.rbAnnualy);
        filesLayout = findViewById(R.id.filesLayout);
        addFileButton = findViewById(R.id.addFileButton);

        // The invoice's current periodicity is checked once; weekly when it has none.
        recurrency = getIntent().getIntExtra("recurrency", 0);
        // The listener is set before check so that the check below passes through it: any stored
        // value other than 4 or 7, such as the default 0, checks weekly and leaves recurrency at
        // 3.
        periodicityGroup.setOnCheckedChangeListener((group, checkedId) ->
                recurrency = checkedId == R.id.rbMonthly ? 4 : checkedId == R.id.rbAnnualy ? 7 : 3);
        periodicityGroup.check(recurrency == 4 ? R.id.rbMonthly : recurrency == 7 ? R.id.rbAnnualy : R.id.rbWeekly);
        // The start date is the invoice's date; the end date is the last of its saved number of times.
        startDate.setTimeInMillis(getIntent().getLongExtra("date", startDate.getTimeInMillis()));
        // Must follow the start date and the periodicity, since nth clones startDate and reads
        // recurrency. A count of 3, monthly from 31 January, gives nth(2), 31 March; the default
        // count of 1 gives the start date itself.
        date = nth(getIntent().getIntExtra("recurrencyNumber", 1) - 1);
    }

    /** The start date moved on by n periods of the chosen periodicity. */
    private Calendar nth(int n) {
        // Cloning keeps startDate unchanged, and a negative n counts as 0. Adding all n periods in
        // one step matters for months: 31 January plus 2 months is 31 March, while two single
        // steps would stop at the end of February and land on the 28th or 29th of March.
        Calendar next = (Calendar) startDate.clone();
        next.add(recurrency == 4 ? Calendar.MONTH : recurrency == 7 ? Calendar.YEAR : Calendar.WEEK_OF_YEAR, Math.max(n, 0));
        return next;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // showPicker hands back the same Calendar it edited, so only the text really changes; the
        // lambda parameter shadows the field. Moving the start date does not move the end date,
        // and the count is worked out again at OK.
        etDate.setOnClickListener(v -> showPicker(date, date -> {
            this.date = date;
            etDate.setText(Tools.getLowerCaseFormattedDate(this.date.getTime(), FORMAT_DATE));
        }));

        etStartDate.setOnClickListener(v -> showPicker(startDate, date -> {
            this.startDate = date;
            etStartDate.setText(Tools.getLowerCaseFormattedDate(this.startDate.getTime(), FORMAT_DATE));
        }));

        // Shows the values onCreate derived, and any picks kept across a pause.
        etDate.setText(Tools.getLowerCaseFormattedDate(this.date.getTime(), FORMAT_DATE));
        etStartDate.setText(Tools.getLowerCaseFormattedDate(this.startDate.getTime(), FORMAT_DATE));

        // The picker opens at once only when checkAllPermissions returns true; otherwise
        // onRequestPermissionsResult opens it once every permission is granted.
        addFileButton.setOnClickListener(v -> {
            if (PermissionUtils.checkAllPermissions(this, REQUEST_CODE_PERMISSIONS)) {
                startActivityForResult(FilePicker.getPickImageIntent(this, "", null, false), FILE_PICKER_REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks do nothing. On success, a row with the name the server returns is added
        // to filesLayout; on failure the list stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FILE_PICKER_REQUEST_CODE:
                    String name = Tools.getFileName(this, data);
                    String content = Tools.getFileContent(this, data);
                    Safe.uploadFile(new InterfaceHolder.OnRequestListener<AttachmentFile>() {
                        @Override
                        public void onRequestSuccess(AttachmentFile response) {
                            AttachmentDocumentView attachmentDocumentView = new AttachmentDocumentView(RecurringInvoiceOptionsActivity.this);
                            attachmentDocumentView.setText(response.realmGet$name());
                            filesLayout.addView(attachmentDocumentView);
                        }

                        @Override
                        public void onRequestFailed(String error) {

                        }
                    }, name, content, -1);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks all permissions again rather than the grant array or request code; when some are
        // missing, PermissionUtils handles those denied for good.
        if (PermissionUtils.hasAllPermissions(this)) {
            startActivityForResult(FilePicker.getPickImageIntent(this, "", null, false), FILE_PICKER_REQUEST_CODE);
        } else {
            PermissionUtils.handleDontAskAgainPermissions(this, permissions);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the ok_button item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_filter_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() != R.id.ok_button) return false;
        // The number of invoices is the count of periods from the start date to the end date, both
        // included, by day; each is counted from the start date, so month ends are not cut short.
        int times = 0;
        while (!Tools.getDateWithoutTime(nth(times).getTime()).after(Tools.getDateWithoutTime(date.getTime()))) times++;
        // With times as counted above, weekly from Monday the 1st to Monday the 15th visits the
        // 1st, 8th and 15th and stops at the 22nd, giving 3; an end date before the start gives 0.
        // Times of day play no part.
        setResult(RESULT_OK, new Intent().putExtra("recurrency", recurrency).putExtra("recurrencyNumber", String.valueOf(times))
                .putExtra("date", startDate.getTimeInMillis()));
        finish();
        return true;
    }

    private interface OnDatePickedListener {
        void onPicked(Calendar date);
    }

    /**
     * Opens on the Calendar's current day. Confirming sets year, month and day on that same
     * object, keeping its time of day, then calls the listener; dismissing changes nothing.
     */
    private void showPicker(Calendar date, OnDatePickedListener onDatePickedListener) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            date.set(year, monthOfYear, dayOfMonth);
            onDatePickedListener.onPicked(date);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes view inflation on this screen through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
