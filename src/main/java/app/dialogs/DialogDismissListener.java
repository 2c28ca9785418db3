/*
 * Click handler that dismisses the given dialog without cancelling it. The dialog's dismiss
 * listener runs, but its cancel listener does not.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;

public class DialogDismissListener implements View.OnClickListener {

    private final Dialog dialog;

    public DialogDismissListener(FileManagerActivity fileManagerActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
