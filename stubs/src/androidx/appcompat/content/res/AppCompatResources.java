/*
 * Stand-in for appcompat's AppCompatResources.
 */
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AppCompatResources {
    /**
     * Bypasses appcompat's own drawable manager.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
