/*
 * Stand-in for appcompat's AlertController; b_2 holds the dialog parameters that a.b.c.f_2.a_2
 * builds from.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class b_2 {
        public final Context a;
        /** title */
        public CharSequence d;
        /** positive button text and listener */
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        /** negative button text and listener */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** items and their listener */
        public CharSequence[] l;
        public DialogInterface.OnClickListener n;
        /** custom view */
        public View o;
        /** single choice, and the checked item */
        public boolean p;
        public int q = -1;

        public b_2(Context context) {
            this.a = context;
        }
    }
}
