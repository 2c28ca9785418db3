/*
 * Builds custom-styled Toast objects and returns them unshown, so the caller must call show().
 * makeToast inflates toast_layout, puts a frame and an optional icon on it, styles the text, and
 * attaches the result as the toast's view. The public static fields are shared settings that every
 * makeToast call reads, so changing one alters all later toasts. The error and success helpers
 * only choose the icon, colors and flags, then delegate to makeToast.
 */
package app.toast;

import androidx.appcompat.content.res.AppCompatResources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivatro.banglaimagetotextocroffline.R;

@SuppressLint("InflateParams")
public class ToastHelper {

    public static final Typeface condensedTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);

    public static Typeface font = condensedTypeface;

    /**
     * Applied in sp units, so the default of 16 scales with the user's system font size.
     */
    public static int textSize = 16;

    public static boolean iconTint = true;

    /**
     * Only when this is false does makeToast cancel the previously tracked toast and record the
     * new one in currentToast. With the default true, currentToast is never touched.
     */
    public static boolean hideCurrentToast = true;

    public static Toast currentToast = null;

    @SuppressLint("ShowToast")
    public static Toast makeToast(Context context, CharSequence message, Drawable icon, int backgroundColor,
                                  int textColor, int duration, boolean withIcon, boolean shouldTint) {
        // The empty text is never seen, because the view is replaced with the inflated layout
        // before the toast is returned; only the duration from this call is kept.
        Toast toast = Toast.makeText(context, "", duration);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_layout, null);
        ImageView iconView = layout.findViewById(R.id.toast_icon);
        TextView textView = layout.findViewById(R.id.toast_text);
        // SRC_IN keeps the frame's alpha shape and paints it in backgroundColor. The cast requires
        // the drawable from AppCompatResources to be a NinePatchDrawable, or a ClassCastException is
        // thrown; the untinted branch needs no cast.
        if (shouldTint) {
            NinePatchDrawable toastDrawable = (NinePatchDrawable) AppCompatResources.getDrawable(context, R.drawable.toast_frame);
            toastDrawable.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
            layout.setBackground(toastDrawable);
        } else {
            Drawable toastDrawable = AppCompatResources.getDrawable(context, R.drawable.toast_frame);
            layout.setBackground(toastDrawable);
        }
        // withIcon true with a null icon fails fast with IllegalArgumentException. withIcon false
        // hides the icon view with GONE, so it takes no space in the layout.
        if (withIcon) {
            if (icon == null) {
                throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
            } else {
                if (iconTint) {
                    icon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
                }
                iconView.setBackground(icon);
            }
        } else {
            iconView.setVisibility(View.GONE);
        }
        textView.setText(message);
        textView.setTextColor(textColor);
        textView.setTypeface(font);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        toast.setView(layout);
        if (!hideCurrentToast) {
            if (currentToast != null) {
                currentToast.cancel();
            }
            currentToast = toast;
        }
        return toast;
    }

    /**
     * Always tints the frame with errorColor and uses defaultTextColor for the text and the icon.
     * The icon drawable is fetched even when withIcon is false.
     */
    public static Toast makeErrorToast(Context context, CharSequence message, int duration, boolean withIcon) {
        return makeToast(context, message, AppCompatResources.getDrawable(context, R.drawable.ic_clear_white_24dp),
                ColorResolver.getColor(context, R.color.errorColor), ColorResolver.getColor(context, R.color.defaultTextColor),
                duration, withIcon, true);
    }

    public static Toast makeSuccessToast(Context context, CharSequence message, int duration, boolean withIcon) {
        return makeToast(context, message, AppCompatResources.getDrawable(context, R.drawable.ic_check_white_24dp),
                ColorResolver.getColor(context, R.color.successColor), ColorResolver.getColor(context, R.color.defaultTextColor),
                duration, withIcon, true);
    }

    /**
     * Resolves the string resource before delegating, and always shows the icon.
     */
    public static Toast makeErrorToastFromRes(Context context, int messageId, int duration) {
        return makeErrorToast(context, context.getString(messageId), duration, true);
    }

    public static Toast makeDefaultErrorToast(Context context, CharSequence message, int duration) {
        return makeErrorToast(context, message, duration, true);
    }

    public static Toast makeDefaultSuccessToast(Context context, CharSequence message, int duration) {
        return makeSuccessToast(context, message, duration, true);
    }
}
