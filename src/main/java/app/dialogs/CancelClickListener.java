/*
 * Click handler that cancels the dialog it was given. Cancelling also triggers the dialog's cancel
 * listener, which a plain dismiss would not.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;

public class CancelClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public CancelClickListener(FileManagerActivity activity, Dialog dl) {
        this.dialog = dl;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
