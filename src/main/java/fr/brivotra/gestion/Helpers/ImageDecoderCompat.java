/*
 * Loads a full Bitmap from a content Uri, choosing the decoder by platform level: ImageDecoder
 * from API level Q onward, MediaStore.Images.Media.getBitmap below it. An IOException is logged
 * and becomes a null return, so callers must check for null. Other exceptions propagate.
 */
package fr.brivotra.gestion.Helpers;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.IOException;

import timber.log.Timber;

public class ImageDecoderCompat {
    public static Bitmap decodeBitmap(ContentResolver contentResolver, Uri uri) {
        Bitmap bitmap = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri));
            }
            else {
                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
            }
        }
        catch (IOException e) {
            Timber.e(e, "something went wrong");
            bitmap = null;
        }

        return bitmap;
    }
}
