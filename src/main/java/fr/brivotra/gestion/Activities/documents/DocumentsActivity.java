package fr.brivotra.gestion.Activities.documents;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Activities.AppActivity;
import fr.brivotra.gestion.Helpers.ImageDecoderCompat;
import fr.brivotra.gestion.Models.AttachmentFile;
import fr.brivotra.gestion.Network.Attachment;
import fr.brivotra.gestion.Network.InterfaceHolder;
import fr.brivotra.gestion.Network.Safe;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.FilePicker;
import fr.brivotra.gestion.Tools.ImageUtils;
import fr.brivotra.gestion.Tools.PermissionUtils;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Picks the files attached to an invoice or a quote. When editable, it lists every file of the
 * organisation stored locally (permanent attachments, refreshed on opening, and uploaded files),
 * with the given ones checked; the user can check, uncheck, or upload a new file, which comes back
 * checked. "Valider" returns the checked file ids under EXTRA_FILES_ID. When not editable, only the
 * given files are listed and nothing can be changed; leaving returns no result.
 */
public class DocumentsActivity extends AppActivity {

    /**
     * Carries the checked file ids, both into this screen and back in the result.
     */
    public static final String EXTRA_FILES_ID = "DocumentsActivity.EXTRA_FILES_ID";
    private static final String EXTRA_PICTURE_PROOF = "DocumentsActivity.EXTRA_PICTURE_PROOF";
    private static final String EXTRA_EDITABLE = "DocumentsActivity.EXTRA_EDITABLE";
    private static final String STATE_CAMERA_FILE = "DocumentsActivity.STATE_CAMERA_FILE";

    private static final int REQUEST_CODE_FILE = 7461;
    private static final int REQUEST_CODE_PERMISSION = 7462;

    private boolean pictureProofIsAuthorized;
    private boolean editable;

    /**
     * Checked ids, in the order received and then checked.
     */
    private final LinkedHashSet<Integer> selectedIds = new LinkedHashSet<>();
    private final List<AttachmentFile> rows = new ArrayList<>();

    private FilesAdapter adapter;
    private TextView emptyText;

    /**
     * Where the camera writes its picture; the result does not carry it.
     */
    private String cameraFilePath;

    /**
     * fileIds may be null. The camera is offered only with pictureProofIsAuthorized.
     */
    public static Intent prepare(Context context, ArrayList<Integer> fileIds, boolean pictureProofIsAuthorized, boolean editable) {
        Intent intent = new Intent(context, DocumentsActivity.class);
        intent.putIntegerArrayListExtra(EXTRA_FILES_ID, fileIds != null ? fileIds : new ArrayList<>());
        intent.putExtra(EXTRA_PICTURE_PROOF, pictureProofIsAuthorized);
        intent.putExtra(EXTRA_EDITABLE, editable);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init(savedInstanceState);

        pictureProofIsAuthorized = getIntent().getBooleanExtra(EXTRA_PICTURE_PROOF, false);
        editable = getIntent().getBooleanExtra(EXTRA_EDITABLE, false);

        // After a recreation (e.g. while the camera was open) the current selection wins over the
        // one received.
        ArrayList<Integer> ids = savedInstanceState != null
                ? savedInstanceState.getIntegerArrayList(EXTRA_FILES_ID)
                : getIntent().getIntegerArrayListExtra(EXTRA_FILES_ID);
        if (ids != null) selectedIds.addAll(ids);
        if (savedInstanceState != null) cameraFilePath = savedInstanceState.getString(STATE_CAMERA_FILE);

        loadContent(R.layout.activity_invoice_documents);
    }

    @Override
    protected void loadContent(int layout) {
        super.loadContent(layout);
        setSection(Section.INVOICES);
        useUpButton(true);
        refreshTitle(getString(R.string.title_documents));

        emptyText = findViewById(R.id.empty_text);
        View addButton = findViewById(R.id.add_document_button);
        View validateButton = findViewById(R.id.validate_button);

        adapter = new FilesAdapter();
        RecyclerView recyclerView = findViewById(R.id.documents_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        if (editable) {
            addButton.setOnClickListener(v -> {
                if (hasPickerPermissions(false)) launchPicker();
            });
            validateButton.setOnClickListener(v -> {
                Intent result = new Intent();
                result.putIntegerArrayListExtra(EXTRA_FILES_ID, new ArrayList<>(selectedIds));
                setResult(RESULT_OK, result);
                finish();
            });

            // The permanent attachments are fetched again; each answer rebuilds the list.
            Attachment.getAttachmentCategories(null, new InterfaceHolder.OnRequestListener<Object>() {
                @Override
                public void onRequestSuccess(Object data) {
                    if (!isFinishing()) loadFiles();
                }

                @Override
                public void onRequestFailed(String message) {
                    Timber.w("fail to refresh the attachments: %s", message);
                }
            });
        } else {
            addButton.setVisibility(View.GONE);
            validateButton.setVisibility(View.GONE);
        }

        loadFiles();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntegerArrayList(EXTRA_FILES_ID, new ArrayList<>(selectedIds));
        outState.putString(STATE_CAMERA_FILE, cameraFilePath);
    }

    /**
     * Editable: every stored file by name, then checked ids unknown locally. Otherwise only the
     * checked ids. A file without a stored name shows its id.
     */
    private void loadFiles() {
        rows.clear();
        Set<Integer> listed = new HashSet<>();

        if (editable) {
            for (AttachmentFile file : realmInstance.where(AttachmentFile.class)
                    .greaterThan("id_file", 0)
                    .findAll()
                    .sort("name", Sort.ASCENDING)) {
                if (listed.add(file.getId_file()))
                    rows.add(new AttachmentFile(file.getId_file(), file.getName(), null, null));
            }
        }

        for (Integer id : selectedIds) {
            if (!listed.add(id)) continue;
            AttachmentFile file = realmInstance.where(AttachmentFile.class).equalTo("id_file", id).findFirst();
            rows.add(new AttachmentFile(id, file != null ? file.getName() : null, null, null));
        }

        emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Camera and storage when the camera is offered, storage only otherwise. Missing permissions
     * are asked for (unless alreadyAsked) and the picker then opens from
     * onRequestPermissionsResult.
     */
    private boolean hasPickerPermissions(boolean alreadyAsked) {
        if (pictureProofIsAuthorized)
            return alreadyAsked ? PermissionUtils.hasAllPermissions(this) : PermissionUtils.checkAllPermissions(this, REQUEST_CODE_PERMISSION);
        return PermissionUtils.checkStoragePermissions(this, REQUEST_CODE_PERMISSION, alreadyAsked);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION) return;

        if (hasPickerPermissions(true)) launchPicker();
        else PermissionUtils.handleDontAskAgainPermissions(this, permissions);
    }

    /**
     * File picker (images and PDF), with the camera next to it when pictures are authorized.
     */
    private void launchPicker() {
        Intent captureIntent = null;

        if (pictureProofIsAuthorized) {
            try {
                File file = File.createTempFile("tmp", ".jpg", getExternalFilesDir(Environment.DIRECTORY_DCIM));
                cameraFilePath = file.getAbsolutePath();
                captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file));
                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                // The picker is still offered, without the camera.
                Timber.e(e, "fail to prepare the camera");
                captureIntent = null;
            }
        }

        startActivityForResult(FilePicker.getPickImageIntent(this, getString(R.string.choose_action), captureIntent, true), REQUEST_CODE_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_FILE || resultCode != RESULT_OK) return;

        String fileName = null;
        String fileContent = null;

        if (data != null && data.getData() != null) {
            // A picked file
            fileName = Tools.getFileName(this, data);
            fileContent = Tools.getFileContent(this, data);
        } else if (cameraFilePath != null) {
            // No Uri: the camera wrote its picture to cameraFilePath
            File file = new File(cameraFilePath);
            Uri uri = Uri.fromFile(file);
            try {
                Bitmap bitmap = ImageDecoderCompat.decodeBitmap(getContentResolver(), uri);
                if (bitmap != null) {
                    bitmap = ImageUtils.rotateImageIfRequired(bitmap, uri);
                    fileName = file.getName().replaceFirst("^tmp", "");
                    fileContent = Tools.getImageContent(this, bitmap);
                }
            } catch (Exception e) {
                Timber.e(e, "fail to read the picture");
            }
        }

        if (fileName == null || fileContent == null) {
            Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            return;
        }

        uploadFile(fileName, fileContent);
    }

    /**
     * The uploaded file is stored locally by Safe, then listed checked.
     */
    private void uploadFile(String fileName, String fileContent) {
        showProgress();
        Safe.postFile(new InterfaceHolder.OnFileUploadListener() {
            @Override
            public void onRequestSuccess(int idFile) {
                hideProgress();
                selectedIds.add(idFile);
                loadFiles();
            }

            @Override
            public void onRequestFailed(String message) {
                hideProgress();
                Timber.e("fail to upload the file: %s", message);
                Toast.makeText(DocumentsActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
            }
        }, fileName, fileContent, -1);
    }

    /**
     * One row per file: a checkable name when editable, a plain name otherwise.
     */
    private class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = editable ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1;
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            AttachmentFile file = rows.get(position);
            int id = file.getId_file();

            holder.text.setText(file.getName() != null ? file.getName() : "Document n°" + id);

            if (!editable) return;

            CheckedTextView checkedText = (CheckedTextView) holder.text;
            checkedText.setChecked(selectedIds.contains(id));
            holder.itemView.setOnClickListener(v -> {
                if (!selectedIds.remove(id)) selectedIds.add(id);
                checkedText.setChecked(selectedIds.contains(id));
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView text;

            ViewHolder(View itemView) {
                super(itemView);
                text = itemView.findViewById(android.R.id.text1);
            }
        }
    }
}
