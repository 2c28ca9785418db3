package app.dialogs;

import android.content.DialogInterface;

import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;

/**
 * Dialog button handler whose click method is empty. The activity passed to its constructor is not
 * stored.
 */
public class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(FileManagerActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //noop
    }
}
