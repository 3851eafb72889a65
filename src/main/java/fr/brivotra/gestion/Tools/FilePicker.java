package fr.brivotra.gestion.Tools;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the chooser the screens open to get a picture or a document from another app. The result
 * comes back to the caller's onActivityResult: a picked file as the result intent's Uri, while an
 * extra intent such as a camera capture writes where the caller told it to (EXTRA_OUTPUT) and may
 * return no intent at all.
 */
public class FilePicker {

	/**
	 * A chooser titled title over an ACTION_GET_CONTENT pick of openable files. With
	 * acceptDocuments the pick accepts images and PDF documents, otherwise images only. A non-null
	 * extraIntent (e.g. an ACTION_IMAGE_CAPTURE intent) is offered in the same chooser, next to the
	 * apps that can pick a file.
	 */
	public static Intent getPickImageIntent(Context context, String title, Intent extraIntent, boolean acceptDocuments) {
		Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
		pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
		if (acceptDocuments) {
			pickIntent.setType("*/*");
			pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});
		} else {
			pickIntent.setType("image/*");
		}

		Intent chooser = Intent.createChooser(pickIntent, title != null ? title : "");
		if (extraIntent != null) {
			chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{extraIntent});
		}
		return chooser;
	}
}
