/*
 * Stand-in for appcompat's AlertDialog (shrunk name a.b.c.f_2) and its Builder (a_2): the builder
 * fills AlertController.b_2 and a() builds a framework AlertDialog from it.
 */
package a.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class f_2 {
    public final AlertDialog dialog;

    public f_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class a_2 {
        public final AlertController.b_2 a_4;

        public a_2(Context context) {
            a_4 = new AlertController.b_2(context);
        }

        /** setPositiveButton */
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            a_4.g = text;
            a_4.h = listener;
            return this;
        }

        /** create */
        public f_2 a() {
            AlertController.b_2 p = a_4;
            AlertDialog.Builder builder = new AlertDialog.Builder(p.a);
            builder.setTitle(p.d);
            if (p.o != null) {
                builder.setView(p.o);
            }
            if (p.l != null) {
                if (p.p) {
                    builder.setSingleChoiceItems(p.l, p.q, p.n);
                } else {
                    builder.setItems(p.l, p.n);
                }
            }
            if (p.g != null) {
                builder.setPositiveButton(p.g, p.h);
            }
            if (p.i != null) {
                builder.setNegativeButton(p.i, p.j);
            }
            return new f_2(builder.create());
        }
    }
}
