/*
 * Click handler that cancels the dialog passed to its constructor, so any cancel listener set on
 * that dialog runs before the dialog closes.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;

public class CancelButtonListener implements View.OnClickListener {
    private final Dialog dialog;

    public CancelButtonListener(FileManagerActivity activity, Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
