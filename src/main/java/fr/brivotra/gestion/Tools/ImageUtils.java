package fr.brivotra.gestion.Tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers for the pictures taken with the camera.
 */
public class ImageUtils {

	/**
	 * Creates an empty, uniquely named file for the camera to write into, e.g.
	 * "JPEG_20240305_143000_123456.jpg", in the app's external DCIM folder: the folder the other
	 * screens also use for photos, shared through the "<package>.provider" FileProvider. Throws
	 * IOException when that folder is not available.
	 */
	public static File createImageFile(Context context) throws IOException {
		File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
		if (storageDir == null) {
			throw new IOException("external files directory not available");
		}
		if (!storageDir.exists() && !storageDir.mkdirs()) {
			throw new IOException("cannot create " + storageDir);
		}
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.FRANCE).format(new Date());
		return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
	}

	/**
	 * Cameras often store a photo unrotated with an EXIF orientation tag; this returns the bitmap
	 * turned upright according to the tag of the file at imageUri (a file:// Uri). The bitmap is
	 * returned as it is when the tag says normal, is absent, or the Uri is not a file; a null bitmap
	 * gives null. Throws IOException when the file's EXIF data cannot be read.
	 */
	public static Bitmap rotateImageIfRequired(Bitmap bitmap, Uri imageUri) throws IOException {
		if (bitmap == null || imageUri == null || imageUri.getPath() == null) {
			return bitmap;
		}
		if (imageUri.getScheme() != null && !"file".equals(imageUri.getScheme())) {
			return bitmap;
		}

		ExifInterface exif = new ExifInterface(imageUri.getPath());
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

		switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return rotateImage(bitmap, 90);
			case ExifInterface.ORIENTATION_ROTATE_180:
				return rotateImage(bitmap, 180);
			case ExifInterface.ORIENTATION_ROTATE_270:
				return rotateImage(bitmap, 270);
			default:
				return bitmap;
		}
	}

	private static Bitmap rotateImage(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
