/*
 * Click handler that closes its dialog and sends the app's task to the background. It then
 * finishes this activity together with every activity below it that shares its task affinity.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;

public class ExitAppListener implements View.OnClickListener {
    private final FileManagerActivity activity;
    private final Dialog dialog;

    public ExitAppListener(FileManagerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.moveTaskToBack(true);
        activity.finishAffinity();
    }
}
