/*
 * Builds a browsable list of document categories and their attached files from the local Realm
 * database, for one parent category id. loadData flattens PermanentAttachment categories and
 * SanteBankReconciliation files into a single list of Objects. getItemViewType then chooses a row
 * kind for each entry, and the matching holder binds it. Folder rows open a new DocumentsActivity
 * for the tapped category. File rows download and open the document, and offer deletion and
 * expiry-date editing through the Attachment calls. The adapter is itself the request listener for
 * those calls, and it reloads the list for current_id_parent when a call succeeds.
 */
package fr.brivotra.gestion.Adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Activities.DocumentsActivity;
import fr.brivotra.gestion.Models.PermanentAttachment;
import fr.brivotra.gestion.Models.SanteBankReconciliation;
import fr.brivotra.gestion.Network.Attachment;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Safe;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Permissions;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class DocumentsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements InterfaceHolder.OnRequestListener<ResponseBody> {

    private List<Object> values = new ArrayList<>();
    private Context context;
    private boolean selectionMode = false;

    /**
     * These constants are the view types shared by getItemViewType, onCreateViewHolder and
     * onBindViewHolder, so all three must agree.
     */
    private final int FOLDER = 0;
    private final int FILE = 1;
    private final int LABEL = 2;
    private final int NO_DATA = 3;

    /**
     * -1 stands for the top level; loadData sets it so reload can rebuild the same list.
     */
    public int current_id_parent = -1;


    public DocumentsListAdapter(Context pContext, int id_parent) {
        context = pContext;
        // The Realm query runs synchronously inside the constructor, on the calling thread.
        loadData(id_parent);
    }

    /**
     * Same replacement rule as loadData's list: the previous list is cleared and the new one is
     * kept by reference.
     */
    public void setValues(List<Object> pValues) {
        this.values.clear();
        this.values = pValues;
        notifyDataSetChanged();
    }

    public Object getValue(int position) {
        return values.get(position);
    }

    /**
     * At the top level (-1) only the direct child categories are listed. Below it, each child
     * category is followed by its own sub-categories and then its files, and the parent's own
     * files come last. For example, parent 5 with child A (sub-category A1, files f1 and f2) gives
     * [A, A1, f1, f2, then parent 5's files].
     */
    private void loadData(int id_parent) {
        current_id_parent = id_parent;

        Realm realm = Realm.getDefaultInstance();

        try {
            List<PermanentAttachment> categories = realm.where(PermanentAttachment.class)
                    .equalTo("id_accounting_category_parent", id_parent)
                    .findAll()
                    .sort("name", Sort.ASCENDING);

            // The list is emptied only after the query is built, so a failed query leaves the old
            // entries in place.
            values.clear();

            for (PermanentAttachment category : categories) {
                values.add(category);

                if (id_parent != -1) {
                    RealmResults<PermanentAttachment> files = realm.where(PermanentAttachment.class)
                            .equalTo("id_accounting_category_parent", category.getId_accounting_category())
                            .findAll()
                            .sort("name", Sort.ASCENDING);

                    values.addAll(files);

                    values.addAll(category.getSanteBankReconciliations());
                }
            }

            PermanentAttachment category_parent = realm.where(PermanentAttachment.class)
                    .equalTo("id_accounting_category", id_parent)
                    .findFirst();

            // This is skipped at the top level, so loose files never appear there.
            if (category_parent != null && id_parent != -1) {
                values.addAll(category_parent.getSanteBankReconciliations());
            }

            notifyDataSetChanged();

        } finally {
            realm.close();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh = null;

        switch (viewType) {
            case FOLDER:
                View row_folder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_file, viewGroup, false);
                vh = new FolderViewHolder(row_folder);
                break;
            case FILE:
                View row_file = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_file, viewGroup, false);
                vh = new FileViewHolder(row_file);
                break;
            case LABEL:
                View row_label = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_section, viewGroup, false);
                // A label row tints the whole RecyclerView yellow, not only its own row.
                viewGroup.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_yellow));
                row_label.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_yellow));
                vh = new LabelViewHolder(row_label);
                break;
            case NO_DATA:
                View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_list, viewGroup, false);
                vh = new NoDataViewHolder(row);
                break;
        }

        // A view type outside the four constants leaves the holder null.
        return vh;
    }


    @Override
    public int getItemViewType(int position) {
        Object value = values.get(position);

        if (value instanceof PermanentAttachment) {
            // Despite the name, this is the entry just before the current one, and it is -1 for
            // the first row.
            int nextPosition = position - 1;

            // A category directly after a category with the same id is a folder. Otherwise a
            // category whose parent is -1 is a section label, and any other category is a folder.
            // At the top level, every child of -1 therefore shows as a label.
            if (nextPosition != -1 && values.get(nextPosition) instanceof PermanentAttachment && ((PermanentAttachment) values.get(nextPosition)).getId_accounting_category() == ((PermanentAttachment) value).getId_accounting_category()) {
                return FOLDER;
            } else if (((PermanentAttachment) value).getId_accounting_category_parent() == -1) {
                return LABEL;
            } else {
                return FOLDER;
            }
        } else if (value instanceof SanteBankReconciliation) {
            return FILE;
        } else {
            // Anything that is neither a category nor a file is drawn with the empty-list view.
            return NO_DATA;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's own type is used, which matches the type it was created for.
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case FOLDER:
                ((FolderViewHolder) holder).refresh(position);
                break;
            case FILE:
                ((FileViewHolder) holder).refresh(position);
                break;
            case LABEL:
                ((LabelViewHolder) holder).refresh(position);
                break;
            case NO_DATA:
                ((NoDataViewHolder) holder).configure(R.mipmap.documents, "Vous n'avez pas de document.");
                break;
        }
    }


    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * This gives the folder, file and label holders a common refresh(position) entry point.
     */
    abstract class CustomViewHolder extends RecyclerView.ViewHolder {
        CustomViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void refresh(int position);
    }

    private class FolderViewHolder extends CustomViewHolder {

        private View row;

        private CheckBox checkbox;
        private TextView icon;
        private TextView label;
        private TextView legend;

        FolderViewHolder(View row) {
            super(row);

            this.row = row;

            this.row.setBackgroundColor(ContextCompat.getColor(context, R.color.white_1));

            checkbox = this.row.findViewById(R.id.checkbox);
            icon = this.row.findViewById(R.id.icon);
            label = this.row.findViewById(R.id.label);
            legend = this.row.findViewById(R.id.legend);

            icon.setText("\uE82D");
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void refresh(int position) {

            PermanentAttachment attachment = (PermanentAttachment) values.get(position);

            // Checkbox visibility follows selectionMode at bind time; setSelectionMode rebinds
            // every row to apply it.
            checkbox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);

            label.setText(attachment.getNumber() + " - " + attachment.getName());

            String legendText;
            // A required category with no documents shows a red warning. Otherwise the legend
            // shows the document count, e.g. three reconciliations gives "3 " followed by the
            // documents string.
            if (attachment.getSanteBankReconciliations().size() == 0 && attachment.getIsRequired()) {
                legend.setTextColor(ContextCompat.getColor(context, R.color.red_1));
                legendText = "Documents requis manquants";
            } else {
                legend.setTextColor(ContextCompat.getColor(context, R.color.quantum_grey));
                legendText = attachment.getSanteBankReconciliations().size() + " " + context.getString(R.string.documents);
            }

            legend.setText(legendText);

            // The listener is rebuilt on each bind so it captures the category now at this
            // position.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DocumentsActivity.class);
                    // The category id becomes the next screen's id_parent, so that screen lists
                    // this category's contents.
                    intent.putExtra("id_parent", attachment.getId_accounting_category());
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * Changing the mode rebinds every row, so checkboxes appear or disappear everywhere at once.
     */
    public void setSelectionMode(boolean pSelectionMode) {
        selectionMode = pSelectionMode;
        notifyDataSetChanged();
    }

    private class FileViewHolder extends CustomViewHolder {

        public View row;

        private CheckBox checkbox;
        private TextView icon;
        private TextView label;
        private TextView legend;
        private TextView editButton;
        private TextView deleteButton;

        /**
         * This per-holder flag blocks a second download while one is in progress. It is cleared in
         * both download callbacks, and it follows the recycled holder, not the document.
         */
        private boolean loadingFile = false;

        FileViewHolder(View row) {
            super(row);

            this.row = row;

            this.row.setBackgroundColor(ContextCompat.getColor(context, R.color.white_1));

            checkbox = this.row.findViewById(R.id.checkbox);
            icon = this.row.findViewById(R.id.icon);
            label = this.row.findViewById(R.id.label);
            legend = this.row.findViewById(R.id.legend);
            deleteButton = this.row.findViewById(R.id.delete_button);
            editButton = this.row.findViewById(R.id.edit_button);

            deleteButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);

            // Delete and edit need write permission on permanent attachments. This is checked once
            // when the holder is created, not on each bind.
            if (!Permissions.canDo(Permissions.RIGHT_UNIVERSE_FINANCEACCOUNTING_PERMANENTATTACHMENT, Permissions.PERMISSION.WRITE)) {
                deleteButton.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
            }

            editButton.setText("\uE850");

            editButton.setTextSize(25);
            editButton.setTextColor(ContextCompat.getColor(context, R.color.yellow_1));

            icon.setText("\uE815");
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void refresh(int position) {

            checkbox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);

            // Leaving selection mode also unchecks the box, so a recycled row does not keep an old
            // selection.
            if (!selectionMode) checkbox.setChecked(false);

            Realm realm = Realm.getDefaultInstance();

            try {
                // The file is fetched again by id from a fresh Realm instance instead of using the
                // object stored in the list.
                SanteBankReconciliation reconciliation = realm.where(SanteBankReconciliation.class)
                        .equalTo("id_bank_reconciliation", ((SanteBankReconciliation) values.get(position)).getId_bank_reconciliation())
                        .findFirst();

                // When no matching record exists, the label and legend are left as they were.
                if (reconciliation != null) {
                    label.setText(reconciliation.get_file().getName());

                    // today is midnight at the start of the current day, and next_week is midnight
                    // seven days later.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    Date today = calendar.getTime();

                    calendar.add(Calendar.DATE, 7);
                    Date next_week = calendar.getTime();

                    String legendText;

                    // Expiry is sorted into bands. Before today counts as expired (red). From
                    // today up to, but not including, next_week it expires within seven days
                    // (accounting colour). Later dates show "expire" plus the lower-cased date,
                    // and a null date shows the no-expiry text. If today is the 10th, an expiry on
                    // the 15th falls in the second band, and one on the 17th falls in the third.
                    if (reconciliation.getExpiration_time() != null && reconciliation.getExpiration_time().compareTo(today) < 0) {
                        legendText = context.getString(R.string.expired_document);
                        legend.setTextColor(ContextCompat.getColor(context, R.color.red_1));
                    } else if (reconciliation.getExpiration_time() != null && reconciliation.getExpiration_time().compareTo(today) >= 0 && reconciliation.getExpiration_time().compareTo(next_week) < 0) {
                        legendText = context.getString(R.string.document_expire_seven_days);
                        legend.setTextColor(ContextCompat.getColor(context, R.color.accounting));
                    } else if (reconciliation.getExpiration_time() != null) {
                        legendText = context.getString(R.string.expire) + " " + Tools.getFormattedDate(reconciliation.getExpiration_time(), "dd MMMM yyyy").toLowerCase();
                        legend.setTextColor(ContextCompat.getColor(context, R.color.quantum_grey));
                    } else {
                        // A document without expiry uses the neutral legend colour.
                        legendText = context.getString(R.string.document_no_expire_time);
                        legend.setTextColor(ContextCompat.getColor(context, R.color.quantum_grey));
                    }

                    legend.setText(legendText);

                }

                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (loadingFile) return;

                        loadingFile = true;

                        // The file is downloaded by its name and id, and on success it is opened
                        // in an external viewer.
                        Safe.downloadFile(new InterfaceHolder.OnFileRequestListener() {

                            @Override
                            public void onRequestSuccess(File file) {

                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);

                                String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());

                                // A "pdf" extension is opened as application/pdf, and every other
                                // extension is treated as an image.
                                if (extension.equals("pdf")) {
                                    // The authority string passed to FileProvider.getUriForFile
                                    // must match a provider declared in the manifest, or the call
                                    // throws.
                                    intent.setDataAndType(FileProvider.getUriForFile(context, "fr.brivotra.sireniti.provider", file), "application/pdf");
                                } else {
                                    intent.setDataAndType(FileProvider.getUriForFile(context, "fr.brivotra.sireniti.provider", file), "image/*");
                                }


                                // Without this flag the receiving app could not read the content
                                // URI.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                Intent chooserIntent = Intent.createChooser(intent, "Ouvrir le fichier");

                                // If no installed app can handle the type, a toast is shown
                                // instead of crashing.
                                try {
                                    context.startActivity(chooserIntent);
                                } catch (ActivityNotFoundException e) {
                                    Timber.e(e, "something went wrong");
                                    Toast.makeText(context, "Aucune application ne permet de lire ce format.", Toast.LENGTH_SHORT).show();
                                }

                                // The flag is cleared once the viewer has been started, or has
                                // failed to start, so the row can be tapped again.
                                loadingFile = false;
                            }

                            @Override
                            public void onRequestFailed(String pErrorMessage) {
                                Toast.makeText(context, R.string.impossible_opening_file, Toast.LENGTH_SHORT).show();
                                loadingFile = false;
                            }
                        }, context, reconciliation.get_file().getName(), reconciliation.get_file().getId_file());
                    }
                });

                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Cerfrance_Dialog);

                        builder.setMessage(R.string.confirm_delete_document)
                                .setTitle(label.getText());
                        builder.setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The adapter is the request listener here, so a successful delete
                                // calls onRequestSuccess, which reloads the list.
                                Attachment.deleteAttachment(DocumentsListAdapter.this, reconciliation.getId_category(), reconciliation.getId_bank_reconciliation());
                            }
                        });
                        builder.setNegativeButton(R.string.common_no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });

                        AlertDialog dialog_alert = builder.create();

                        dialog_alert.show();
                    }
                });

                editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Starts at the current moment; set(year, month, day) later changes only
                        // the date fields, so the time of day is kept.
                        final GregorianCalendar date = new GregorianCalendar();

                        Calendar calendar = Calendar.getInstance();
                        Date minimum_date = Calendar.getInstance().getTime();

                        // The picker opens on the current expiry date, or on today when there is
                        // none.
                        if (reconciliation.getExpiration_time() != null) {
                            calendar.setTime(reconciliation.getExpiration_time());
                        }

                        DatePickerDialog datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                date.set(year, monthOfYear, dayOfMonth);

                                // The sync callback ignores its result, and the adapter is passed
                                // as the request listener, just as in the delete call.
                                Attachment.editAttachment(new InterfaceHolder.OnSyncingListener() {
                                    @Override
                                    public void onRequestDone(String pErrorMessage) {

                                    }
                                }
                                        , DocumentsListAdapter.this, reconciliation.getId_category(), reconciliation.getId_bank_reconciliation(), date.getTime());

                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                        // The lower bound is one second before the moment the dialog opens, so
                        // earlier days cannot be picked.
                        datePicker.getDatePicker().setMinDate(minimum_date.getTime() - 1000);
                        datePicker.show();
                    }
                });

            } finally {
                // The Realm instance is closed after the row is bound, even if binding throws.
                realm.close();
            }
        }

    }


    @Override
    public void onRequestSuccess(ResponseBody object) {
        // The response body is ignored, and the list is rebuilt from the database for the same
        // parent.
        reload();
    }

    /**
     * Failures leave the list unchanged, with no message.
     */
    @Override
    public void onRequestFailed(String pErrorMessage) {

    }

    public void reload() {
        loadData(current_id_parent);
    }


    private class LabelViewHolder extends CustomViewHolder {

        private View row;

        private TextView label;

        LabelViewHolder(View row) {
            super(row);

            this.row = row;

            label = this.row.findViewById(R.id.label);
        }

        /**
         * Label rows show only the category name, without the number that folder rows add in
         * front.
         */
        @Override
        public void refresh(int position) {

            PermanentAttachment category = (PermanentAttachment) values.get(position);

            label.setText(category.getName());
        }

    }
}
