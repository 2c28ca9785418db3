/*
 * Dialog button handler that writes the main screen's text to a .txt file in the given directory.
 * It also saves the activity's bitmap under the same base name. A blank name field gets an
 * Untitled_ timestamp name. If the file already exists, nothing is written and an error toast
 * appears. Write failures show a long error toast, and the dialog is dismissed in every case.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import app.helper.ImageTextHelper;

import app.toast.ToastHelper;

import com.brivatro.banglaimagetotextocroffline.R;
import com.brivatro.banglaimagetotextocroffline.views.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainTextSaveListener implements DialogInterface.OnClickListener{
    private final MainActivity activity;
    private final EditText nameField;
    private final File directory;
    private final String content;

    public MainTextSaveListener(MainActivity activity, EditText nameField, File directory, String content) {
        this.activity = activity;
        this.nameField = nameField;
        this.directory = directory;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        String name;
        // The text is trimmed, so a field of only spaces takes the timestamp name, and " scan " is
        // saved as scan.txt.
        if (nameField.getText().toString().trim().equals(""))
            name = "Untitled_" + formattedDate;
        else
            name = nameField.getText().toString().trim();

        File file = new File(directory, name+".txt");
        try{
            Toast t;
            if(!file.exists()){
                FileOutputStream fout = new FileOutputStream(file);
                // getBytes uses the platform default charset, which is UTF-8 on Android, so Bangla
                // text is stored in its multibyte form.
                byte[] b = content.getBytes();
                fout.write(b);
                fout.close();
                // This runs only after the text file has been written and closed. An IOException
                // from the write jumps to the catch and skips the image save.
                ImageTextHelper.getInstance(activity).saveBitmap(activity.bitmap, name);
                t = ToastHelper.makeDefaultSuccessToast(activity.getApplicationContext(), activity.getString(R.string.FileSaveSuccess) + directory.toString(), Toast.LENGTH_SHORT);
            } else {
                t = ToastHelper.makeErrorToastFromRes(activity, R.string.exstFilename, Toast.LENGTH_SHORT);
            }
            t.show();
        } catch (FileNotFoundException e){
            e.printStackTrace();
            ToastHelper.makeDefaultErrorToast(activity,"Error: " + e.getMessage(),Toast.LENGTH_LONG).show();
        } catch (IOException e){
            e.printStackTrace();
            ToastHelper.makeDefaultErrorToast(activity,"Error: " + e.getMessage(),Toast.LENGTH_LONG).show();
        }
        // This sits after the try/catch, so the dialog closes whether the save succeeded, hit an
        // existing name or failed.
        dialog.dismiss();
    }
}
