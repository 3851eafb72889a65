package fr.brivotra.gestion.Tools;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import fr.brivotra.gestion.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Runtime permissions for taking pictures and reading or writing files. The check* methods return
 * true when everything is already granted; otherwise they ask for the missing permissions and return
 * false, and the answer reaches the activity's onRequestPermissionsResult under the given request
 * code. Storage permissions are only asked below Android 10: from then on the app's own folders and
 * the system file picker need none.
 */
public class PermissionUtils {

	/**
	 * Camera and storage: everything needed to take a picture or pick a file.
	 */
	public static boolean checkAllPermissions(Activity activity, int requestCode) {
		return checkPermissions(activity, requestCode, getAllPermissions(), false);
	}

	/**
	 * True when the camera and storage permissions are all granted. Asks for nothing.
	 */
	public static boolean hasAllPermissions(Context context) {
		return getMissingPermissions(context, getAllPermissions()).isEmpty();
	}

	public static boolean checkCameraPermissions(Activity activity, int requestCode) {
		return checkPermissions(activity, requestCode, getCameraPermissions(), false);
	}

	public static boolean checkStoragePermissions(Activity activity, int requestCode) {
		return checkStoragePermissions(activity, requestCode, false);
	}

	/**
	 * With alreadyAsked (from onRequestPermissionsResult) the permissions are only checked, not asked
	 * again, so a refusal does not bring the request straight back.
	 */
	public static boolean checkStoragePermissions(Activity activity, int requestCode, boolean alreadyAsked) {
		return checkPermissions(activity, requestCode, getStoragePermissions(), alreadyAsked);
	}

	/**
	 * Called after a refusal with the permissions that were asked. For those refused with "don't ask
	 * again", the system will no longer show its request, so a dialog explains it and offers to open
	 * the app's settings page where they can still be granted. Does nothing when none of them is in
	 * that state.
	 */
	public static void handleDontAskAgainPermissions(Activity activity, String[] permissions) {
		if (activity == null || permissions == null || activity.isFinishing()) {
			return;
		}

		boolean blocked = false;
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
					&& !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
				blocked = true;
				break;
			}
		}
		if (!blocked) {
			return;
		}

		new AlertDialog.Builder(activity, R.style.Cerfrance_Dialog)
				.setTitle(R.string.permission_denied_title)
				.setMessage(R.string.permission_denied_message)
				.setPositiveButton(R.string.permission_open_settings, (dialog, which) -> {
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
							Uri.fromParts("package", activity.getPackageName(), null));
					try {
						activity.startActivity(intent);
					} catch (Exception e) {
						Timber.e(e, "something went wrong");
					}
				})
				.setNegativeButton(R.string.common_cancel, null)
				.show();
	}

	private static boolean checkPermissions(Activity activity, int requestCode, List<String> permissions, boolean alreadyAsked) {
		List<String> missing = getMissingPermissions(activity, permissions);
		if (missing.isEmpty()) {
			return true;
		}
		if (!alreadyAsked) {
			ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
		}
		return false;
	}

	private static List<String> getMissingPermissions(Context context, List<String> permissions) {
		List<String> missing = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		return missing;
	}

	private static List<String> getCameraPermissions() {
		return Collections.singletonList(Manifest.permission.CAMERA);
	}

	private static List<String> getStoragePermissions() {
		List<String> permissions = new ArrayList<>();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
			permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		return permissions;
	}

	private static List<String> getAllPermissions() {
		List<String> permissions = new ArrayList<>(getCameraPermissions());
		permissions.addAll(getStoragePermissions());
		return permissions;
	}
}
