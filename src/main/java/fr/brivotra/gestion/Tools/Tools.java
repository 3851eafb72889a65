/*
 * Static helpers for an Android app: SHA-256 hashing, JSON building, money and date formatting,
 * turning pictures and picked content into Base64 text or cache copies, a download notification,
 * list picker dialogs, and input checks. The only shared state is DOCUMENTS_DIR, the cache
 * subfolder that getDocumentCacheDir creates and that saveFileFromIntent and saveFileFromUri write
 * into. Bitmap paths all go through getByteArrayFromBitmap, which writes a temporary JPEG file and
 * reads it back before Base64 encoding. saveFileFromUri relies on generateFileName to reserve a
 * unique file inside that folder before it copies any bytes.
 */
package fr.brivotra.gestion.Tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.Base64;
import android.util.Patterns;
import android.view.Display;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;

import fr.brivotra.gestion.R;
import fr.brivotra.gestion.views.FormTextField;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class Tools {

	/**
	 * Name of the subfolder of the app cache directory where documents and picked files are
	 * stored.
	 */
	public static final String DOCUMENTS_DIR = "documents";

	/**
	 * Returns the lowercase hex SHA-256 of the string's default-charset bytes, always 64
	 * characters, or "" if hashing throws.
	 */
	public static String getSHA256(String passToHash) {

		String generatedPassword = "";

		try {

			// Create MessageDigest instance for SHA-256
			MessageDigest md = MessageDigest.getInstance("SHA-256");

			// Add input bytes to digest
			md.update(passToHash.getBytes());

			// Get the hash's bytes
			byte[] bytes = md.digest();

			// Convert the bytes to hexadecimal format
			StringBuilder sb = new StringBuilder();
			for (byte abyte : bytes) {
				// Adding 0x100 forces three hex digits so substring(1) keeps a zero-padded pair;
				// byte 0x0a gives 266, "10a", then "0a".
				sb.append(Integer.toString((abyte & 0xff) + 0x100, 16).substring(1));
			}

			// Get complete hash in hex format
			generatedPassword = sb.toString();
		} catch (Exception e) {
			Timber.e(e, "something went wrong");
		}
		return generatedPassword;
	}

	/**
	 * Builds a flat JSONObject from key/value pairs; an empty list gives {} and a repeated key
	 * keeps the last value put.
	 */
	public static JSONObject generateJson(List<? extends Pair<String, ?>> params) {
		JSONObject jsonObject = new JSONObject();

		if (params.isEmpty())
			return jsonObject;

		for (Pair<String, ?> stringObjectPair : params) {
			try {
				// A null value is stored as JSONObject.NULL so the key still appears; a failing
				// put is logged and the remaining pairs are still added.
				jsonObject.put(stringObjectPair.first, stringObjectPair.second != null ? stringObjectPair.second : JSONObject.NULL);
			} catch (JSONException e) {
				Timber.e(e, "something went wrong");
			}
		}

		return jsonObject;
	}

	/**
	 * Width in pixels of the activity's default display, read through Display.getSize.
	 */
	public static int getScreenWidth(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.x;
	}

	/**
	 * Formats an amount with the integer part at 1.2x size and the cents in superscript at half
	 * size; a null code falls back to EUR.
	 */
	public static SpannableString getFormattedBalance(Context context, float number, String currencyISOCode, boolean color) {

		String symbol;
		Currency currency;
		if (currencyISOCode == null) {
			currencyISOCode = "EUR";
		}
		currency = Currency.getInstance(currencyISOCode);
		symbol = currency.getSymbol();
		String prefix = symbol;
		// When the currency has no distinct symbol in the current locale, a comma separates the
		// cents and the code is appended after a space instead.
		if (symbol.equals(currency.getCurrencyCode())) {
			prefix = ",";
		}
		DecimalFormat df = new DecimalFormat("0.00");
		// The decimal separator depends on the default locale, so a comma is turned into a dot
		// before splitting; 1234.5 gives ["1234","50"].
		String[] a = df.format(number).replace(",", ".").split("\\.");
		String format;
		if (a.length > 1 && Integer.parseInt(a[1]) != 0) {
			format = prefix + (a[1].length() == 1 ? a[1] + "0" : a[1]);
		} else {
			format = prefix + "00";
		}
		if (symbol.equals(currency.getCurrencyCode())) {
			format += " " + symbol;
		}
		// Inserts a single space before the last three integer digits: "1234" becomes "1 234", so
		// 1234.5 in EUR reads "1 234" followed by superscript "€50" when € is the symbol.
		if (a[0].length() > 3) {
			a[0] = a[0].substring(0, a[0].length() - 3) + " " + a[0].substring(a[0].length() - 3);
		}
		SpannableString ss = new SpannableString(a[0] + format);
		ss.setSpan(new SuperscriptSpan(), a[0].length(), a[0].length() + format.length(), 0);
		ss.setSpan(new RelativeSizeSpan(1.2f), 0, a[0].length(), 0);
		ss.setSpan(new RelativeSizeSpan(0.5f), a[0].length(), ss.length(), 0);
		// Negative amounts are painted red_1, zero and positive ones green_1, over the whole text.
		if (color) {
			Integer n;
			if (number < 0) {
				n = ContextCompat.getColor(context, R.color.red_1);
			} else {
				n = ContextCompat.getColor(context, R.color.green_1);
			}
			ss.setSpan(new ForegroundColorSpan(n), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return ss;
	}

	/**
	 * Variant where superscript chooses the layout: the symbol leads the superscript cents, or
	 * else comes after "integer,cents" at normal size; a null code drops the symbol.
	 */
	public static SpannableString getFormattedBalance(Context context, float number, String currencyISOCode, boolean color, boolean superscript) {
		DecimalFormat df = new DecimalFormat("0.00");
		String symbol;
		if (superscript && currencyISOCode != null) {
			symbol = Currency.getInstance(currencyISOCode).getSymbol();
		} else {
			symbol = "";
		}

		String s = df.format(number);
		String number2 = String.valueOf(s.replaceAll(",", "."));

		String[] a = number2.split("\\.");
		String format;
		if (a.length > 1 && Integer.parseInt(a[1]) != 0) {
			format = symbol + (a[1].length() == 1 ? a[1] + "0" : a[1]);
		} else {
			format = symbol + "00";
		}
		// In plain mode the symbol follows the cents with no space, so 12.3 in EUR gives "12,30€"
		// when € is the symbol.
		if (!superscript && currencyISOCode != null) {
			format += Currency.getInstance(currencyISOCode).getSymbol();
		}
		if (a[0].length() > 3) {
			a[0] = a[0].substring(0, a[0].length() - 3) + " " + a[0].substring(a[0].length() - 3);
		}
		SpannableString ss;
		// Only superscript mode sets size spans; plain mode keeps one uniform size.
		if (superscript) {
			ss = new SpannableString(a[0] + format);
			ss.setSpan(new SuperscriptSpan(), a[0].length(), a[0].length() + format.length(), 0);
			ss.setSpan(new RelativeSizeSpan(1.2f), 0, a[0].length(), 0);
		} else {
			ss = new SpannableString(a[0] + "," + format);
		}
		if (color) {
			Integer n;
			if (number < 0) {
				n = ContextCompat.getColor(context, R.color.red_1);
			} else {
				n = ContextCompat.getColor(context, R.color.green_1);
			}
			ss.setSpan(new ForegroundColorSpan(n), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return ss;
	}

	/**
	 * Formats with French locale and upper-cases the result, so month and day names come out in
	 * capitals; null gives "".
	 */
	public static String getFormattedDate(Date d, String format) {
		if (d == null)
			return "";
		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.FRANCE);
		return formatter.format(d).toUpperCase();
	}

	/**
	 * Same as getFormattedDate but keeps the formatter's own casing.
	 */
	public static String getLowerCaseFormattedDate(Date d, String format) {
		if (d == null)
			return "";
		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.FRANCE);
		return formatter.format(d);
	}

	/**
	 * Parses with French locale; null or empty input or format, or a parse failure, yields null.
	 */
	public static Date getFormattedDate(String d, String format) {
		if (d == null || format == null || d.isEmpty() || format.isEmpty()) {
			return null;
		}
		Date date = null;
		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.FRANCE);
		try {
			date = formatter.parse(d);
		} catch (ParseException e) {
			Timber.e(e, "something went wrong");
		}
		return date;
	}

	/**
	 * Loads the icon font from assets/fonts/pictos.ttf; each call creates a new Typeface.
	 */
	public static Typeface getPictoFont(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/pictos.ttf");
	}

	/**
	 * Builds a JSON-like array of quoted toString values with no escaping; {"a", 1} gives
	 * ["a","1"] and an empty array gives [].
	 */
	public static String stringify(Object[] array) {
		String string = "[";
		for (int i = 0; i < array.length; i++) {
			string += "\"" + array[i].toString() + "\"";
			if (i < array.length - 1)
				string += ",";
		}
		string += "]";
		return string;
	}

	@SuppressWarnings("resource")
	public static String getRealPathFromUri(Context context, Uri contentUri) {
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public static File computeFile(File file) {

		String fileName = file.getName().substring(0, file.getName().lastIndexOf('.')).toLowerCase();
		String timeStamp = "_" + System.currentTimeMillis() / 1000;

		return file;
	}

	/**
	 * Returns a missing file as null; otherwise re-encodes the image as JPEG and Base64 text,
	 * lowering quality to 50 then 10 on each OutOfMemoryError.
	 */
	public static String getFileToString(File file) {

		String document = null;

		if (!file.exists()) {
			return null;
		}

		try {

			Bitmap yourSelectedImage = BitmapFactory.decodeFile(file.getPath());

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// An undecodable file makes decodeFile return null, so compress throws and the
			// Exception branch leaves the result null.
			yourSelectedImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);

			byte[] byte_arr = stream.toByteArray();

			System.gc();
			document = Base64.encodeToString(byte_arr, 0);
		} catch (Exception e) {
			Timber.e(e, "something went wrong");
		} catch (OutOfMemoryError e) {

			Timber.e(e, "something went wrong");

			try {

				Bitmap yourSelectedImage = BitmapFactory.decodeFile(file.getPath());
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				yourSelectedImage.compress(Bitmap.CompressFormat.JPEG, 50, stream);

				byte[] byte_arr = stream.toByteArray();

				System.gc();
				document = Base64.encodeToString(byte_arr, 0);
			} catch (Exception ex) {
				Timber.e(ex, "something went wrong");
			} catch (OutOfMemoryError ex) {
				Timber.e(ex, "something went wrong");
				try {

					Bitmap yourSelectedImage = BitmapFactory.decodeFile(file.getPath());
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					yourSelectedImage.compress(Bitmap.CompressFormat.JPEG, 10, stream);

					byte[] byte_arr = stream.toByteArray();

					System.gc();
					document = Base64.encodeToString(byte_arr, 0);
				} catch (Exception exp) {
					Timber.e(exp, "something went wrong");
				} catch (OutOfMemoryError exp) {
					Timber.e(exp, "something went wrong");
					// A third OutOfMemoryError returns "" rather than null, so callers see the two
					// failure kinds differently.
					return "";
				}
			}
		}

		return document;
	}

	/**
	 * Copies the file under a new name in the same folder and leaves the source in place; the
	 * target is returned even when the copy failed.
	 */
	private static File renameFile(File file, String newFileName, String extension) {
		File to = new File(file.getParentFile(), newFileName + extension);
		try {
			copy(file, to);
		} catch (IOException e) {
			Timber.e(e, "something went wrong");
		}
		return to;
	}

	/**
	 * Streams bytes in 1 KB chunks; the nested finally blocks close the input even if opening the
	 * output throws.
	 */
	private static void copy(File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		try {
			OutputStream out = new FileOutputStream(dst);
			try {
				// Transfer bytes from in to out
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Strips an inline;filename= prefix, quotes and one leading hyphen, then keeps text before the
	 * first dot: inline;filename="report.v2.pdf" gives "report".
	 */
	public static String getFileName(String type) {
		type = type.replace("inline;filename=", "").replace("\"", "");

		if (type.startsWith("-"))
			type = type.replaceFirst("-", "");

		return type.split("\\.")[0];
	}

	/**
	 * With no intent data, names the file after the current time in milliseconds plus ".jpg";
	 * otherwise uses the provider's DISPLAY_NAME, or null when the query returns nothing.
	 */
	public static String getFileName(Context context, Intent data) {

		String name;

		if (data == null || data.getData() == null) {
			Calendar calendar = Calendar.getInstance(Locale.FRANCE);
			long timestamp = calendar.getTimeInMillis();
			name = timestamp + ".jpg";
		} else {
			Cursor returnCursor = context.getContentResolver().query(data.getData(), null, null, null, null, null);
			if (returnCursor != null && returnCursor.moveToFirst()) {
				int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
				name = returnCursor.getString(nameIndex);
			} else
				name = null;
			if (returnCursor != null)
				returnCursor.close();
		}

		return name;
	}

	/**
	 * Returns cache/documents, creating it on first use; the mkdirs result is not checked.
	 */
	public static File getDocumentCacheDir(Context context) {
		File dir = new File(context.getCacheDir(), DOCUMENTS_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	@SuppressLint("Recycle")
	private static String getContentName(ContentResolver resolver, Uri uri) {
		Cursor cursor = resolver.query(uri, null, null, null, null);
		try {
			cursor.moveToFirst();
			int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
			if (nameIndex >= 0) {
				String name = cursor.getString(nameIndex);
				return name;
			} else
				return null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Writes the "data" extra bitmap to a fixed name in the documents folder, so each call
	 * overwrites the last; the bytes written are Base64 text of a JPEG.
	 */
	public static void saveFileFromIntent(Context context, Intent data) {

		File path = getDocumentCacheDir(context);
		OutputStream out = null;

		try {

			out = new FileOutputStream(new File(path, "file2.txt"));
			Bitmap source = (Bitmap) data.getExtras().get("data");
			out.write(Tools.getByteArrayFromBitmap(context, source));
		} catch (IOException e) {
			Timber.e(e, "something went wrong");
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				Timber.e(e, "something went wrong");
			}
		}
	}

	/**
	 * Copies picked content into the documents folder under its display name made unique; it
	 * returns the new absolute path, the display name when the copy fails, or null when no file
	 * could be reserved.
	 */
	public static String saveFileFromUri(Context context, Uri data) {

		String name = getContentName(context.getContentResolver(), data);
		File f = Tools.generateFileName(name, getDocumentCacheDir(context));

		if (f != null) {
			String path = f.getAbsolutePath();
			InputStream in = null;
			BufferedOutputStream out = null;

			try {
				in = context.getContentResolver().openInputStream(data);
				out = new BufferedOutputStream(new FileOutputStream(path, false));

				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
			} catch (IOException e) {
				Timber.e(e, "something went wrong");
				// On failure the caller gets the display name, not a path, and the partly written
				// reserved file remains.
				path = name;
			} finally {
				try {
					if (in != null) {
						in.close();
					}

					if (out != null) {
						out.close();
					}

				} catch (IOException e) {
					Timber.e(e, "something went wrong");
				}
			}

			return path;
		}

		return null;
	}

	/**
	 * Reserves an empty file for the name in baseFolder, adding "(n)" before the extension while
	 * the name is taken: with "a.pdf" present it tries "a(1).pdf", then "a(2).pdf".
	 */
	public static File generateFileName(String fileName, File baseFolder) {

		if (fileName == null) {
			return null;
		}

		String name = fileName;
		File file = new File(baseFolder, name);

		if (file.exists()) {
			String extension = "";
			int dotIndex = fileName.lastIndexOf('.');

			// dotIndex > 0 treats a leading-dot name such as ".env" as having no extension, giving
			// ".env(1)".
			if (dotIndex > 0) {
				name = fileName.substring(0, dotIndex);
				extension = fileName.substring(dotIndex);
			}

			// Append an increasing counter until the name is free
			int index = 0;
			while (file.exists()) {
				index++;
				file = new File(baseFolder, name + "(" + index + ")" + extension);
			}
		}

		try {
			// Names whose canonical path leaves baseFolder, for instance through "../", yield null
			// before anything is created.
			if (!isInsideFolder(file, baseFolder)) {
				return null;
			}
			// createNewFile returns false if the file appeared since the exists check, and that
			// case also yields null.
			if (!file.createNewFile()) {
				return null;
			}
		} catch (IOException e) {
			Timber.e(e, "something went wrong");
			return null;
		}

		return file;
	}

	private static boolean isInsideFolder(File file, File baseFolder) throws IOException {
		String base = baseFolder.getCanonicalPath();
		// The trailing separator stops a sibling such as "documents2" from passing as inside
		// "documents".
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Returns Base64 text of the intent's content: any extras make it use the "data" bitmap (toast
	 * and null if absent), otherwise the data URI is read in full.
	 */
	public static String getFileContent(Context context, Intent data) {
		if (data == null) {
			return null;
		}

		String document = null;

		try {

			byte[] byte_arr;

			if (data.getExtras() != null) {
				Bitmap source = (Bitmap) data.getExtras().get("data");
				if (source == null) {
					Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_SHORT).show();
					return null;
				} else {
					byte_arr = Tools.getByteArrayFromBitmap(context, source);
				}
			} else if (data.getData() != null) {

				InputStream input = context.getContentResolver().openInputStream(data.getData());

				byte[] buffer;
				try {
					buffer = IOUtils.toByteArray(input);
				} finally {
					input.close();
				}

				// Flag 0 is Base64.DEFAULT, which inserts line breaks, matching
				// getByteArrayFromBitmap's output.
				byte_arr = Base64.encode(buffer, 0);
			} else {
				return null;
			}

			if (byte_arr == null) {
				return null;
			}

			document = new String(byte_arr);

		} catch (FileNotFoundException fnfe) {
			Timber.e(fnfe, "something went wrong");
		} catch (IOException ioe) {
			Timber.e(ioe, "something went wrong");
		}

		return document;
	}

	/**
	 * Returns Base64 JPEG text of the bitmap, or null with a toast when it is null or encoding
	 * fails.
	 */
	public static String getImageContent(Context context, Bitmap bitmap) {
		try {

			byte[] byte_arr;

			if (bitmap == null) {
				Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_SHORT).show();
				return null;
			} else {
				byte_arr = Tools.getByteArrayFromBitmap(context, bitmap);
			}

			if (byte_arr == null) {
				return null;
			}

			return new String(byte_arr);

		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		return null;
	}

	/**
	 * Writes the bitmap as quality-100 JPEG to a cache file named by the current millisecond,
	 * reads it back, Base64-encodes it and deletes the file.
	 */
	public static byte[] getByteArrayFromBitmap(Context context, Bitmap source) throws IOException {
		if (source == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance(Locale.FRANCE);
		long timestamp = calendar.getTimeInMillis();
		String name = timestamp + ".jpg";

		File f = new File(context.getCacheDir(), name);
		OutputStream outStream = new BufferedOutputStream(new FileOutputStream(f));
		source.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
		FileInputStream fis = new FileInputStream(f);

		// Closing the buffered stream flushes the JPEG to disk; it must happen before the read
		// below or the bytes read would be incomplete.
		outStream.close();

		try {
			return Base64.encode(IOUtils.toByteArray(fis), 0);
		} finally {
			fis.close();
			f.delete();
		}
	}

	/**
	 * Midnight of the given day in the default time zone; null means today.
	 */
	public static Date getDateWithoutTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date != null ? date : new Date());
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.clear(Calendar.AM_PM);
		calendar.clear(Calendar.MINUTE);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MILLISECOND);
		return calendar.getTime();
	}

	/**
	 * Midnight of the first day of the date's month; null means the current month.
	 */
	public static Date firstDayOfMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date != null ? date : new Date());
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.clear(Calendar.AM_PM);
		calendar.clear(Calendar.MINUTE);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MILLISECOND);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar.getTime();
	}

	/**
	 * Posts a notification that opens the file as PDF through the FileProvider authority; the MIME
	 * type comes from the "pdf" extension whatever the file's real name.
	 */
	public static void displayNotification(Context context, File file) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);

		MimeTypeMap mime = MimeTypeMap.getSingleton();
		String type = mime.getMimeTypeFromExtension("pdf");
		if (type == null) {
			Toast.makeText(context, "Impossible de lire le fichier téléchargé", Toast.LENGTH_SHORT).show();
			return;
		}

		Uri apkURI = FileProvider.getUriForFile(context, "fr.brivotra.sireniti.provider", file);
		intent.setDataAndType(apkURI, type);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		// Request code 0 and flags 0; with notification id 0 below, each new download notification
		// replaces the previous one.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		String channelId = "fr.brivotra.sireniti";

		// Channels exist only from Android O; creating an existing channel id again does not reset
		// it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel mChannel = new NotificationChannel(channelId, "sireniti 3.0.10", NotificationManager.IMPORTANCE_LOW);
			mChannel.enableLights(true);
			mChannel.setLightColor(ContextCompat.getColor(context, R.color.yellow_3));
			mChannel.enableVibration(true);
			mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
			notificationManager.createNotificationChannel(mChannel);
		}


		NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(context, channelId)
				.setContentTitle(context.getString(R.string.download_complete))
				.setSmallIcon(R.mipmap.notification_icon)
				.setContentIntent(pendingIntent);

		Notification notification = notificationCompatBuilder.build();

		// Auto-cancel removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		notificationManager.notify(0, notification);

		Toast.makeText(context, context.getString(R.string.download_complete), Toast.LENGTH_SHORT).show();
	}


	/**
	 * Builds a list dialog; a tap writes the chosen string into the field when there is one, then
	 * forwards the index to the listener.
	 */
	public static Dialog pickerDialog(final Context context, String title, final FormTextField field, final List<String> elements, final DialogInterface.OnClickListener listener) {

		return new AlertDialog.Builder(context, R.style.Cerfrance_Dialog)
				.setTitle(title)
				.setItems(elements.toArray(new CharSequence[elements.size()]), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (field != null) {
							field.setText(elements.get(which));
						}

						if (listener != null) {
							listener.onClick(dialog, which);
						}
					}

				}).create();
	}

	/**
	 * Resource-array version: the tapped index is looked up again in the same string array; item
	 * is used without a null check.
	 */
	public static Dialog pickerDialog(final Context context, String title, final FormTextField item, final int itemsId, final DialogInterface.OnClickListener listener) {

		return new AlertDialog.Builder(context, R.style.Cerfrance_Dialog)
				.setTitle(title)
				.setItems(itemsId, (dialog, which) -> {
					item.setText(context.getResources().getStringArray(itemsId)[which]);
					if (listener != null) {
						listener.onClick(dialog, which);
					}
				}).create();
	}

	/**
	 * Same as the FormTextField list version but for a plain EditText.
	 */
	public static Dialog pickerDialog(final Context context, String title, final EditText field, final List<String> elements, final DialogInterface.OnClickListener listener) {

		return new AlertDialog.Builder(context, R.style.Cerfrance_Dialog)
				.setTitle(title)
				.setItems(elements.toArray(new CharSequence[elements.size()]), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (field != null) {
							field.setText(elements.get(which));
						}

						if (listener != null) {
							listener.onClick(dialog, which);
						}
					}

				}).create();
	}

	/**
	 * Gives "Maker Model" from the Build fields, or just the capitalized model when it already
	 * starts with the manufacturer: "maker" and "X1" give "Maker X1".
	 */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * Upper-cases the first letter after the start or any whitespace; non-letters keep the flag,
	 * so "1abc def" gives "1Abc Def".
	 */
	private static String capitalize(String s) {
		if (TextUtils.isEmpty(s)) {
			return s;
		}
		char[] arr = s.toCharArray();
		boolean capitalizeNext = true;

		StringBuilder phrase = new StringBuilder();
		for (char c : arr) {
			if (capitalizeNext && Character.isLetter(c)) {
				phrase.append(Character.toUpperCase(c));
				capitalizeNext = false;
				continue;
			} else if (Character.isWhitespace(c)) {
				capitalizeNext = true;
			}
			phrase.append(c);
		}

		return phrase.toString();
	}

	/**
	 * Requires both Android's PHONE pattern and an optional "+" followed by 10 to 13 digits, so
	 * "0612345678" passes and spaced or dotted forms fail.
	 */
	public static boolean isValidPhoneNumber(String target) {
		return target != null && !target.isEmpty() && Patterns.PHONE.matcher(target).matches()
				&& target.matches("^[+]?[0-9]{10,13}$");
	}

	/**
	 * Luhn check on a trimmed 9-digit SIREN: "123456782" sums 1+4+3+8+5+3+7+7+2 = 40, a multiple
	 * of 10, so it is valid.
	 */
	public static boolean isSirenValid(String siren) {

		if (siren == null || siren.isEmpty())
			return false;

		siren = siren.trim();

		if (siren.length() != 9)
			return false;

		int total = 0;
		for (int i = 1; i <= siren.length(); i++) {
			// A non-digit character makes Integer.valueOf throw NumberFormatException, which is
			// not caught here.
			int s = Integer.valueOf(siren.substring(i - 1, i));
			if ((i % 2) == 0) { // Si la position du chiffre est paire
				s = s * 2;
				total += s;
				if (s >= 10) // Si le résultat de (chaque chiffre * 2) est >= 10 alors
					total = total - 9; // On additionne simplement les 2 chiffres du résultat
			} else
				total += s;
		}
		return (total % 10 == 0);

	}
}
