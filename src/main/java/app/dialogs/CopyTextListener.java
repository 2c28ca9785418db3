/*
 * Click handler that puts one fixed text onto the system clipboard through the activity's shared
 * clipboard manager. It then confirms with a short toast and cancels its dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.ClipData;
import android.view.View;
import android.widget.Toast;

import com.brivatro.banglaimagetotextocroffline.R;
import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;

public class CopyTextListener implements View.OnClickListener {

    private final FileManagerActivity activity;
    private final String text;
    private final Dialog dialog;

    public CopyTextListener(FileManagerActivity activity, String fileText, Dialog dialog) {
        this.activity = activity;
        this.text = fileText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The clip is stored on the activity's public field before it is set, so the activity
        // keeps the last copied clip. The label "text" is only the clip's description, not its
        // content.
        activity.clipData = ClipData.newPlainText("text", text);
        activity.clipboardManager.setPrimaryClip(activity.clipData);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.listviewitemCopySuccess), Toast.LENGTH_SHORT).show();
        dialog.cancel();
    }
}
