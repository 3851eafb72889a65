package fr.brivotra.gestion.Tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import fr.brivotra.gestion.R;

import java.io.File;

import timber.log.Timber;

/**
 * Intents that hand the app's content to other apps.
 */
public class IntentHelper {

	/**
	 * Opens a downloaded file (bank statement, RIB, justification...) in an app that can view it.
	 * The file is shared through the FileProvider declared under "<package>.provider" with a read
	 * grant, and its type comes from its extension (FileUtils.getMimeType). A missing file, a file
	 * outside the provider's paths, or no app able to open it shows R.string.impossible_opening_file.
	 */
	public static void openFile(Context context, File file) {
		if (file == null || !file.exists()) {
			Toast.makeText(context, R.string.impossible_opening_file, Toast.LENGTH_SHORT).show();
			return;
		}

		String mimeType = FileUtils.getMimeType(file.getAbsolutePath());

		try {
			Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, mimeType);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// Outside an activity the viewer needs a task of its own.
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} catch (IllegalArgumentException | ActivityNotFoundException e) {
			Timber.e(e, "something went wrong");
			Toast.makeText(context, R.string.impossible_opening_file, Toast.LENGTH_SHORT).show();
		}
	}
}
