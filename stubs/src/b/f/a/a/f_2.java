/*
 * Stand-in for the image cropper's ActivityResult (shrunk name b.f.a.a.f_2): c is the cropped
 * image, d the error.
 */
package b.f.a.a;

import android.net.Uri;

public class f_2 {
    public static final String ERROR = "CROP_IMAGE_ERROR";
    public final Uri c;
    public final Exception d;

    public f_2(Uri uri, Exception error) {
        this.c = uri;
        this.d = error;
    }
}
