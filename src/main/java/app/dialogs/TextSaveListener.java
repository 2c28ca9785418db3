/*
 * Dialog button handler that saves edited text for an existing entry, choosing one of three paths
 * by the name field. If the field matches the current base name, the text is rewritten in place. A
 * new non-blank name writes the text, saves the image under the new name, renames the old text
 * file and deletes the old image. A blank field saves under an Untitled_ timestamp name and
 * deletes the original text and image. After a rename, originalImageName is updated and the view
 * reloaded. The dialog is dismissed on every path.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import app.helper.ImageTextHelper;

import app.toast.ToastHelper;

import com.brivatro.banglaimagetotextocroffline.R;
import com.brivatro.banglaimagetotextocroffline.views.EditingActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TextSaveListener implements DialogInterface.OnClickListener{
    private final EditingActivity activity;
    private final File directory;
    private final String content;
    private final EditText nameField;

    public TextSaveListener(EditingActivity activity, File dir, String text, EditText editText) {
        this.activity = activity;
        this.directory = dir;
        this.content = text;
        this.nameField = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File oldFile = new File(directory, activity.originalImageName);
        // This strips the last four characters (the extension), so notes.txt gives notes. The name
        // must be at least four characters long, or substring throws.
        String oldFileName = activity.originalImageName.substring(0, activity.originalImageName.length() - 4).trim();
        // The comparison is made without trimming, so " notes" does not match here. It falls to
        // the next branch, where trimmed notes names the same file; newTextFile then exists and
        // the duplicate-name error shows.
        if (nameField.getText().toString().equals(oldFileName)) {
            String name = activity.originalImageName;
            // This overwrites the current file. The image save and toast follow only when savImage
            // is set; otherwise the text is saved with no message.
            ImageTextHelper.getInstance(activity).writeFile(oldFile, content);
            if (activity.savImage != null){
                EditingActivity.saveEditedImage(activity, name);
                ToastHelper.makeDefaultSuccessToast(activity, activity.getString(R.string.FileSaveSuccess) + directory.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            }
        } else if (!nameField.getText().toString().trim().equals("")) {
            Toast t;
            String newName = nameField.getText().toString().trim();
            File oldTextFile = new File(directory, oldFileName+".txt");
            File newTextFile = new File(directory, newName+".txt");
            File oldImage = new File(directory, oldFileName+".jpg");
            File newImage = new File(directory, newName+".jpg");
            // An existing target is refused, so the rename below never meets a file already in its
            // place.
            if (!newTextFile.exists()) {
                // The text goes to the current file first and is then moved to the new name by the
                // rename.
                ImageTextHelper.getInstance(activity).writeFile(oldFile, content);
                // The name is passed with .txt, the same form that originalImageName holds.
                EditingActivity.saveEditedImage(activity, newName+".txt");
                if (directory.exists()) {
                    if (oldTextFile.exists()) {
                        oldTextFile.renameTo(newTextFile);
                    }
                    // The old image is deleted; saveEditedImage has saved the shown one under the
                    // new name.
                    oldImage.delete();
                }
                t = ToastHelper.makeDefaultSuccessToast(activity, activity.getString(R.string.FileSaveSuccess) + directory.getAbsolutePath(), Toast.LENGTH_SHORT);
                // The tracked name is updated before loadSavedImage, so the reload reads the
                // renamed entry.
                activity.originalImageName = newName+".txt";
                activity.loadSavedImage();
            } else {
                t = ToastHelper.makeErrorToastFromRes(activity, R.string.exstFilename, Toast.LENGTH_SHORT);
            }
            t.show();
        } else {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedDate = df.format(c.getTime());
            String name = "Untitled_" + formattedDate + ".txt";
            File file = new File(directory, name);
            FileOutputStream fos = null;
            // This holds the first error from opening or writing. Errors from close are only
            // printed and do not stop the success path.
            IOException failure = null;
            try {
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e2) {
                // When opening fails, fos stays null, so the write is skipped by the failure check
                // and the close is skipped by its null check.
                e2.printStackTrace();
                failure = e2;
            }
            try {
                if (failure == null) fos.write(content.getBytes());
            } catch (IOException e3) {
                e3.printStackTrace();
                failure = e3;
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
            // The original text and image stay when their copy could not be written.
            if (failure != null) {
                ToastHelper.makeDefaultErrorToast(activity, "Error: " + failure.getMessage(), Toast.LENGTH_LONG).show();
                dialog.dismiss();
                return;
            }
            // Reached only after the copy was written. The image is saved under the new name
            // before the originals are removed.
            EditingActivity.saveEditedImage(activity, name);
            File origFile = new File(activity.filePath + "/" + activity.originalImageName);
            // This drops the last three characters and adds jpg, so notes.txt maps to notes.jpg.
            File originalImage = new File(activity.filePath + "/" + activity.originalImageName.substring(0, activity.originalImageName.length() - 3) + "jpg");
            if (origFile.exists()) {
                origFile.delete();
            }
            if (originalImage.exists()) {
                originalImage.delete();
            }
            // The timestamp name becomes the tracked name, so the reload shows the new copy.
            activity.originalImageName = name;
            activity.loadSavedImage();
            ToastHelper.makeDefaultSuccessToast(activity, activity.getString(R.string.FileSaveSuccess) + directory.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        }
        // Shared dismissal for the in-place path, the rename path and the successful blank path.
        // The failure exit dismisses on its own before returning.
        dialog.dismiss();
    }
}
