package app.toast;

import android.content.Context;

/**
 * Resolves a colour resource in the context's theme.
 */
public class ColorResolver {
    public static int getColor(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
