/*
 * Stand-in for a shrunk helper class (b.c.a.d.a_2) that serves both the text recogniser client and
 * the image cropper's entry points.
 */
package b.c.a.d;

import android.content.Intent;
import android.net.Uri;

import b.f.a.a.e_2;
import b.f.a.a.f_2;

import com.google.mlkit.vision.text.internal.TextRecognizerImpl;

public class a_2 {
    /** TextRecognition.getClient */
    public static b.c.c.b.b.b_2 j(b.c.c.b.b.e.a_2 options) {
        return new TextRecognizerImpl();
    }

    /** CropImage.activity(uri) */
    public static e_2 a(Uri uri) {
        return new e_2(uri);
    }

    /** CropImage.getActivityResult: null when no result came back. */
    public static f_2 h(Intent data) {
        if (data == null) {
            return null;
        }
        return new f_2(data.getData(), (Exception) data.getSerializableExtra(f_2.ERROR));
    }
}
