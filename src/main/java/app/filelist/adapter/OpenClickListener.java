/*
 * Opens a tapped row. A .txt file is read in full and sent with its item to EditingActivity. Any
 * other file is passed to the activity's showFragment after AppPrefs records an open.
 */
package app.filelist.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.brivatro.banglaimagetotextocroffline.views.EditingActivity;
import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;

import app.helper.AppPrefs;
import app.helper.ImageTextHelper;

import java.io.File;

public class OpenClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;

    public OpenClickListener(FileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.items.get(position).name.endsWith(".txt")) {
            FileManagerActivity activity = (FileManagerActivity) adapter.host;
            // selectedFile is set before starting anything so the activity knows which file is
            // open.
            activity.selectedFile = adapter.items.get(position);
            File file = new File(activity.selectedFile.path);
            String text = ImageTextHelper.getInstance(activity).readFile(file);
            // The item and its text travel as the extras SCANNED_IMG_TEXT and SCANNED_TEXT;
            // passing the item this way requires FileItem to be Serializable or Parcelable.
            activity.startActivity(new Intent(activity, EditingActivity.class).putExtra("SCANNED_IMG_TEXT", activity.selectedFile)
                    .putExtra("SCANNED_TEXT", text));
        } else {
            FileManagerActivity activity = (FileManagerActivity) adapter.host;
            // selectedFile is set on this path as well, before the file is shown.
            activity.selectedFile = adapter.items.get(position);
            try {
                // The open is recorded before the fragment is shown; if an
                // ActivityNotFoundException is thrown, nothing further happens.
                AppPrefs.getInstance(activity).onFileOpen();
                File file = new File(activity.selectedFile.path);
                activity.showFragment(activity.selectedFile.name, file);
            } catch (ActivityNotFoundException e) {
                // no app is available to open the file
            }
        }
    }
}
