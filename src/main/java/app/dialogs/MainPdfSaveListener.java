/*
 * Dialog button handler that saves the main screen's text as a PDF in the given directory. It also
 * saves the activity's bitmap under the same base name. The name comes from the dialog's edit
 * field, or from an Untitled_ timestamp when that field is blank. An existing file is never
 * overwritten; an error toast is shown instead. IO failures are logged and reported in a short
 * toast.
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
import com.brivatro.banglaimagetotextocroffline.views.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainPdfSaveListener implements DialogInterface.OnClickListener{
    private final MainActivity activity;
    private final EditText nameField;
    private final File directory;
    private final String content;

    public MainPdfSaveListener(MainActivity activity, EditText nameField, File directory, String content) {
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
            // If the layout has not been laid out yet, its width or height is 0 and createBitmap
            // throws. The empty catch lets the save carry on regardless.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            layout.draw(new Canvas(bitmap));
        } catch (Exception e) {
        }
        Calendar c = Calendar.getInstance();
        // The timestamp pattern becomes part of the file name, so a blank field yields Untitled_
        // followed by a date, a space and a time with colons, then .pdf.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        String name;
        // The text is trimmed first, so a field of only spaces counts as blank, and " notes "
        // becomes notes.pdf.
        if (nameField.getText().toString().trim().equals(""))
            name = "Untitled_" + formattedDate;
        else {
            name = nameField.getText().toString().trim();
        }

        File file = new File(directory, name+".pdf");
        Toast t;
        try{
            // Checking for existence first keeps an earlier PDF from being replaced; a taken name
            // goes to the duplicate-name error instead.
            if(!file.exists()){
                file.createNewFile();
                // This stream is opened and closed at once. writePdf then writes the file itself.
                new FileOutputStream(file).close();
                ImageTextHelper.getInstance(activity).writePdf(file, content);
                // The bitmap is saved under the bare name, without the .pdf suffix, so the text
                // and image share one base name.
                ImageTextHelper.getInstance(activity).saveBitmap(activity.bitmap, name);
                // The success message appends the directory's absolute path to the localized
                // prefix.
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
