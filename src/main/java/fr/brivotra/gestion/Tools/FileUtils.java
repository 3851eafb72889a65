package fr.brivotra.gestion.Tools;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Locale;

/**
 * Helpers for the files picked in other apps.
 */
public class FileUtils {

	private static final String DEFAULT_MIME_TYPE = "application/octet-stream";

	/**
	 * Copies the content behind uri (e.g. a content:// Uri returned by a file picker) into the app's
	 * document cache folder under its display name, through Tools.saveFileFromUri, and returns the
	 * copy. Throws IOException when uri is null or nothing could be copied.
	 */
	public static File from(Context context, Uri uri) throws IOException {
		if (uri == null) {
			throw new IOException("no file picked");
		}

		String path;
		try {
			path = Tools.saveFileFromUri(context, uri);
		} catch (RuntimeException e) {
			// The resolver may return no row for the Uri.
			throw new IOException("cannot read " + uri, e);
		}

		// On a failed copy saveFileFromUri returns the bare display name instead of a path.
		File file = path != null ? new File(path) : null;
		if (file == null || !file.isAbsolute() || !file.exists()) {
			throw new IOException("cannot copy " + uri);
		}
		return file;
	}

	/**
	 * The MIME type of a file from its extension, e.g. "application/pdf" for "scan.PDF". Unknown or
	 * missing extensions give "application/octet-stream", never null.
	 */
	public static String getMimeType(String path) {
		if (path == null) {
			return DEFAULT_MIME_TYPE;
		}

		String mimeType = null;
		int dot = path.lastIndexOf('.');
		if (dot >= 0 && dot < path.length() - 1 && path.indexOf(File.separatorChar, dot) < 0) {
			String extension = path.substring(dot + 1).toLowerCase(Locale.ROOT);
			mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		}
		if (mimeType == null) {
			// Second source of types, for extensions the platform table does not list.
			mimeType = URLConnection.guessContentTypeFromName(path.toLowerCase(Locale.ROOT));
		}
		return mimeType != null ? mimeType : DEFAULT_MIME_TYPE;
	}
}
