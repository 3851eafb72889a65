/*
 * Shows a bottom sheet that lets the user either photograph a document or pick an image or PDF,
 * then hands the resulting File to the host activity through OnDocumentListener. The ACTION_FILTER
 * argument can skip the sheet and start the camera or the file chooser straight from onCreateView.
 * Both routes end in onActivityResult, which sorts the result by request code and dismisses the
 * sheet on success. The camera path writes into photoFile, which is saved with the instance state
 * so the captured file is still known if the fragment is recreated while the camera is open.
 */
package fr.brivotra.gestion.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationView;

import fr.brivotra.gestion.Listeners.OnDocumentListener;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.FileUtils;
import fr.brivotra.gestion.Tools.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import timber.log.Timber;

public class DocumentPickerFragment extends BottomSheetDialogFragment {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * camera result from a chooser result.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int REQUEST_IMAGE_PICK = 2;
    /**
     * Target of the camera's EXTRA_OUTPUT; set before the camera starts and read back when the
     * capture result arrives.
     */
    private File photoFile;
    private OnDocumentListener listener;

    /**
     * Argument key read in onCreateView and in the menu listener; a missing key reads as 0, which
     * matches none of the three values below and shows the full sheet.
     */
    public static final String ACTION_FILTER = "action_filter";
    public static final int ACTION_PICK_ONLY = 1;
    public static final int ACTION_PICK_IMAGE_ONLY = 2;
    public static final int ACTION_CAPTURE_ONLY = 3;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so the pending photo path survives recreation; the key "file" must
        // match the one read in onActivityCreated.
        outState.putSerializable("file", photoFile);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("file");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnDocumentListener, otherwise this cast throws
        // ClassCastException when the sheet is attached.
        listener = (OnDocumentListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document_picker, container, false);

        NavigationView navigationView = view.findViewById(R.id.navigation_view);
        navigationView.getMenu();
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle.
        final int filter = getArguments().getInt(ACTION_FILTER);

        // A filtered action is launched directly, without showing the picker sheet
        View result = null;
        switch (filter) {
            case ACTION_PICK_ONLY:
                dispatchGalleryIntent(new String[]{
                        "image/*",
                        "application/pdf"
                });
                break;
            case ACTION_PICK_IMAGE_ONLY:
                dispatchGalleryIntent(new String[]{"image/*"});
                break;
            case ACTION_CAPTURE_ONLY:
                dispatchTakePictureIntent();
                break;
            default:
                result = view;
                break;
        }


        navigationView.setNavigationItemSelectedListener(navigationListener);

        // Returning null for a filtered action leaves the sheet without content while the launched
        // activity is in front.
        return result;
    }

    private NavigationView.OnNavigationItemSelectedListener navigationListener = new NavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.capture:
                    dispatchTakePictureIntent();
                    break;
                case R.id.pick:
                    String[] types = new String[]{
                            "image/*",
                            "application/pdf"
                    };
                    // The chooser gets images and PDFs by default, narrowed to images only when
                    // the filter asks for that.
                    final int filter = getArguments().getInt(ACTION_FILTER);
                    if(filter == ACTION_PICK_IMAGE_ONLY){
                        types = new String[]{
                                "image/*"
                        };
                    }
                    dispatchGalleryIntent(types);
                    break;
            }
            // Returning true marks the item as handled even for ids not matched above.
            return true;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK and 0 (Activity.RESULT_CANCELED) pass; any other code is reported as an
        // error. A cancel passes through but matches no branch below, so the sheet stays open.
        if(resultCode != Activity.RESULT_OK && resultCode != 0){
            Toast.makeText(getContext(), "Une erreur s'est produite", Toast.LENGTH_SHORT).show();
            return;
        }

        switch (requestCode) {
            case REQUEST_IMAGE_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The returned content URI is turned into a local File so its mime type
                        // can be read from the path.
                        File file = FileUtils.from(getContext(), data.getData());

                        String mimeType  = FileUtils.getMimeType(file.getAbsolutePath());
                        // PDFs go to onPdfReceived, any other "application/..." type is refused,
                        // and everything else is handed over as an image.
                        if(Objects.equals(mimeType, "application/pdf")){
                            listener.onPdfReceived(file);
                        }else if(mimeType.contains("application")){
                            Toast.makeText(getContext(), "Ce type de fichier n'est pas supporté", Toast.LENGTH_SHORT).show();
                        }else{
                            listener.onImageReceived(file);
                        }


                    }catch (IOException e){
                        Timber.e(e, "something went wrong");
                        Toast.makeText(getContext(), "Une erreur s'est produite", Toast.LENGTH_SHORT).show();
                    }


                    // Dismissed after every successful chooser return, including when reading the
                    // file failed.
                    dismiss();
                }
                break;
            case REQUEST_IMAGE_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    dismiss();
                    // The camera returns no data when EXTRA_OUTPUT is set; the photo is already in
                    // photoFile.
                    listener.onImageReceived(photoFile);
                }
                break;
        }
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                photoFile = ImageUtils.createImageFile(getContext());
            } catch (IOException ex) {
                Timber.e(ex,"something went wrong");
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera app gets a content URI from the FileProvider instead of a raw file
                // path.
                Uri photoURI = FileProvider.getUriForFile(getContext(),
                        "fr.brivotra.sireniti.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    private void dispatchGalleryIntent(String[] types) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, types)
                ;

        startActivityForResult(Intent.createChooser(intent,
                "Select Picture"), REQUEST_IMAGE_PICK);
    }
}
