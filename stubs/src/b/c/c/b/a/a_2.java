/*
 * Stand-in for ML Kit's InputImage (shrunk name b.c.c.b.a.a_2).
 */
package b.c.c.b.a;

import android.graphics.Bitmap;

public class a_2 {
    public final Bitmap bitmap;

    public a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** fromBitmap */
    public static a_2 a(Bitmap bitmap, int rotationDegrees) {
        return new a_2(bitmap);
    }
}
