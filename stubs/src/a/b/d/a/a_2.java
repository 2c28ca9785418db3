/*
 * Stand-in for appcompat's AppCompatResources (shrunk name a.b.d.a.a_2).
 */
package a.b.d.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {
    /** getDrawable */
    public static Drawable a(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
