/*
 * Dialog button handler that saves the editing screen's text as a PDF in the given directory. It
 * then saves the edited image through EditingActivity under the same full name. A blank name field
 * gets an Untitled_ timestamp name. An existing file is left untouched and an error toast shown
 * instead. IO failures are logged and reported in a short toast. The dialog is not dismissed here.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.helper.ImageTextHelper;

import app.toast.ToastHelper;

import com.brivatro.banglaimagetotextocroffline.R;
import com.brivatro.banglaimagetotextocroffline.views.EditingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PdfSaveListener implements DialogInterface.OnClickListener{
    private final EditingActivity activity;
    private final EditText nameField;
    private final File directory;
    private final String content;

    public PdfSaveListener(EditingActivity activity, EditText nameField, File directory, String content) {
        this.activity = activity;
        this.nameField = nameField;
        this.directory = directory;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        ImageTextHelper.getInstance(activity);
        LinearLayout layout = activity.binding.captureLayout;
        int width = layout.getWidth();
        int height = activity.binding.captureLayout.getHeight();
        // draw the layout into an offscreen bitmap; the result is not kept
        try {
            // If the layout has not been measured, width or height is 0 and createBitmap throws.
            // The empty catch keeps the save going.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            layout.draw(new Canvas(bitmap));
        } catch (Exception e) {
        }
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The timestamp includes a space and colons, which end up in the file name, as Untitled_
        // then date, space and time, then .pdf.
        String formattedDate = df.format(c.getTime());
        String name;
        // An empty field, or one of only spaces, gets the timestamped name.
        if (nameField.getText().toString().trim().equals(""))
            name = "Untitled_" + formattedDate + ".pdf";
        else {
            // The suffix is appended in both branches, so name always ends in .pdf; " report "
            // becomes report.pdf.
            name = nameField.getText().toString().trim()+".pdf";
        }

        File file = new File(directory, name);
        Toast t;
        try{
            // Checking existence first means an earlier PDF with the same name is never replaced.
            if(!file.exists()){
                file.createNewFile();
                // This stream is opened and closed at once. writePdf then writes the file itself.
                new FileOutputStream(file).close();
                ImageTextHelper.getInstance(activity).writePdf(file, content);
                // The image is saved under the full name including .pdf, not under the bare base
                // name.
                EditingActivity.saveEditedImage(activity, name);
                t = ToastHelper.makeDefaultSuccessToast(activity, activity.getString(R.string.FileSaveSuccess) + directory.getAbsolutePath(), Toast.LENGTH_SHORT);
            } else {
                t = ToastHelper.makeErrorToastFromRes(activity, R.string.exstFilename, Toast.LENGTH_SHORT);
            }
            t.show();
        } catch (IOException e){
            Log.i("error",e.getLocalizedMessage());
            ToastHelper.makeDefaultErrorToast(activity,"Error: " + e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
}
