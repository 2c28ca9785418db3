/*
 * Drives the text editor screen under Robolectric with the inputs a user gives: opening a saved
 * scan, saving as text or PDF under the same, a new, an empty or a taken name, copying and
 * sharing, adding a cropped picture from a file or the camera, and going back. Each test creates
 * its files in the app folder through edit, presses floating menu buttons, answers dialogs with
 * the shared helpers, then checks the files on disk, the activity's fields and its views.
 */
package com.brivatro.banglaimagetotextocroffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import app.helper.AppSetup;
import app.model.FileItem;

import com.brivatro.banglaimagetotextocroffline.views.EditingActivity;
import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

public class EditingActivityTest extends AppTest {

    /**
     * Writes a solid 30 by 20 picture in PNG format under name, even when the name ends in .jpg,
     * so a test can read back one pixel's colour.
     */
    public File image(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(folder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the editor as a tap on the row of name does, on a .txt with a red paired image. */
    public EditingActivity edit(String name, String text) throws Exception {
        FileItem item = new FileItem();
        item.name = name;
        item.path = write(name, text).getAbsolutePath();
        // The paired image takes the text file's base name with .jpg, so scan.txt gives scan.jpg.
        item.imagePath = image(name.replace(".txt", ".jpg"), Color.RED).getAbsolutePath();
        // Granted before the activity is built, so the permission already holds during its set-up.
        grantStorage();
        // The extras carry the item and its text as a tap in the file manager passes them;
        // FileItem travels as a Serializable.
        Intent intent = new Intent(app, EditingActivity.class).putExtra("SCANNED_IMG_TEXT", item).putExtra("SCANNED_TEXT", text);
        EditingActivity activity = Robolectric.buildActivity(EditingActivity.class, intent).setup().get();
        // Ties the shared AppSetup to this activity, so its static checks and permission requests
        // use it and not an earlier context.
        AppSetup.getInstance(activity);
        return activity;
    }

    public static String read(File file) throws Exception {
        // Decodes with the platform default charset while write encodes UTF-8; the texts used here
        // are ASCII, where both give the same string.
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void openingShowsTheTextTheNameAndThePairedImage() throws Exception {
        EditingActivity activity = edit("scan.txt", "hello there");
        assertEquals("hello there", activity.binding.textEditor.getText().toString());
        assertEquals("scan.txt", activity.binding.fileNameText.getText().toString());
        Bitmap shown = ((BitmapDrawable) activity.binding.imageView.getDrawable()).getBitmap();
        // A red pixel at (1,1) shows that the image on screen is the paired file written by edit.
        assertEquals(Color.RED, shown.getPixel(1, 1));
        // Clear and reload are GONE in the editor, while the text button is INVISIBLE until the
        // menu opens and its label holds the changesave string.
        assertEquals(View.GONE, activity.binding.floatMenu.fabClear.getVisibility());
        assertEquals(View.GONE, activity.binding.floatMenu.fabReload.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.floatMenu.fabTxt.getVisibility());
        assertEquals(activity.getString(R.string.changesave), activity.binding.floatMenu.labelTxt.getText().toString());
    }

    @Test
    public void saveUnderTheSameNameOverwritesTheTextAndKeepsTheImage() throws Exception {
        EditingActivity activity = edit("scan.txt", "first");
        // The trailing space shows that the saved text is trimmed: second is written without it.
        activity.binding.textEditor.setText("second ");
        saveAs(activity.binding.floatMenu.fabTxt, "scan");
        assertEquals("second", read(new File(folder(), "scan.txt")));
        Bitmap saved = BitmapFactory.decodeFile(new File(folder(), "scan.jpg").getPath());
        assertEquals(Color.red(saved.getPixel(1, 1)), Color.green(saved.getPixel(1, 1)));
    }

    @Test
    public void saveUnderANewNameMovesThePairAndShowsTheNewImage() throws Exception {
        EditingActivity activity = edit("scan.txt", "words");
        saveAs(activity.binding.floatMenu.fabTxt, "renamed");
        assertEquals("words", read(new File(folder(), "renamed.txt")));
        assertTrue(new File(folder(), "renamed.jpg").exists());
        assertFalse(new File(folder(), "scan.txt").exists());
        assertFalse(new File(folder(), "scan.jpg").exists());
        assertEquals("renamed.txt", activity.originalImageName);
        assertEquals("renamed.txt", activity.binding.fileNameText.getText().toString());
        assertEquals(new File(folder(), "renamed.jpg").getPath(), activity.savImage.getPath());
        assertNotNull(activity.binding.imageView.getDrawable());
    }

    @Test
    public void saveWithNoNameWritesAnUntitledFileAndDropsTheOldPair() throws Exception {
        EditingActivity activity = edit("scan.txt", "words");
        saveAs(activity.binding.floatMenu.fabTxt, "");
        // The untitled name's middle part is not fixed, so the file is found by prefix and
        // extension, and exactly one must exist.
        String[] untitled = folder().list((dir, name) -> name.startsWith("Untitled_") && name.endsWith(".txt"));
        assertEquals(1, untitled.length);
        assertEquals("words", read(new File(folder(), untitled[0])));
        assertFalse(new File(folder(), "scan.txt").exists());
        assertFalse(new File(folder(), "scan.jpg").exists());
    }

    @Test
    public void anUntitledCopyThatCannotBeWrittenIsReportedAndTheEditorKeepsItsFile() throws Exception {
        EditingActivity activity = edit("scan.txt", "words");
        activity.binding.floatMenu.fabTxt.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialogEdttxtFileName)).setText("");
        // the folder goes while the dialog is open, as when the app's cache is cleared
        for (File file : folder().listFiles()) {
            // Files are removed first because File.delete removes only an empty folder; with the
            // folder gone the untitled write has nowhere to go.
            file.delete();
        }
        folder().delete();
        positive(dialog);
        // The failure is shown as a toast beginning with Error:, and originalImageName stays
        // scan.txt.
        assertTrue(toastText().startsWith("Error: "));
        assertEquals("scan.txt", activity.originalImageName);
    }

    @Test
    public void saveOntoAnotherExistingNameWarnsAndKeepsThatFile() throws Exception {
        EditingActivity activity = edit("scan.txt", "words");
        // taken.txt exists beforehand, so saving as taken collides with another file rather than
        // the editor's own.
        write("taken.txt", "keep me");
        saveAs(activity.binding.floatMenu.fabTxt, "taken");
        assertEquals(activity.getString(R.string.exstFilename), toastText());
        assertEquals("keep me", read(new File(folder(), "taken.txt")));
        assertTrue(new File(folder(), "scan.txt").exists());
        assertEquals("scan.txt", activity.originalImageName);
        assertEquals("scan.txt", activity.binding.fileNameText.getText().toString());

        // The same guard is checked on the PDF path, with an existing taken.pdf.
        write("taken.pdf", "keep me");
        saveAs(activity.binding.floatMenu.fabPdf, "taken");
        assertEquals("keep me", read(new File(folder(), "taken.pdf")));
    }

    @Test
    public void savePdfWritesAPdfAndTheImageUnderTheSameName() throws Exception {
        EditingActivity activity = edit("scan.txt", "words");
        saveAs(activity.binding.floatMenu.fabPdf, "paper");
        // A PDF file begins with the bytes %PDF, so the first four characters show that a PDF was
        // written rather than plain text.
        assertEquals("%PDF", read(new File(folder(), "paper.pdf")).substring(0, 4));
        assertTrue(new File(folder(), "paper.jpg").exists());
    }

    @Test
    public void copyAndSharePassTheTextOnOrFlagAnEmptyEditor() throws Exception {
        // The leading and trailing spaces show that both copy and share trim the text.
        EditingActivity activity = edit("scan.txt", " kept words ");
        activity.binding.floatMenu.fabCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kept words", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.binding.floatMenu.fabShare.performClick();
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("kept words", send.getStringExtra(Intent.EXTRA_TEXT));

        // Text made only of spaces counts as empty: the editor gets the validation error and no
        // activity starts.
        activity.binding.textEditor.setText("  ");
        activity.binding.floatMenu.fabShare.performClick();
        assertEquals(activity.getString(R.string.validation), activity.binding.textEditor.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCroppedImageReplacesTheShownOneAndIsSavedNext() throws Exception {
        EditingActivity activity = edit("scan.txt", "words");
        // Item 1 of the add-image dialog starts a pick for result with code 1000; item 0, in the
        // camera test below, uses 1001.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.addimage));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(1000, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        File picked = image("picked.png", Color.BLUE);
        // Returning the picked file under code 1000 makes the editor start the cropper with code
        // 203.
        activity.onActivityResult(1000, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        // The real cropper is built from the editor's intent, and its result code and intent are
        // handed back to the editor by hand.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        activity.onActivityResult(203, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Bitmap shown = ((BitmapDrawable) activity.binding.imageView.getDrawable()).getBitmap();
        // Blue above 200 at (1,1) means the shown image is now the blue crop, not the red
        // original.
        assertTrue(Color.blue(shown.getPixel(1, 1)) > 200);

        saveAs(activity.binding.floatMenu.fabTxt, "scan");
        Bitmap saved = BitmapFactory.decodeFile(new File(folder(), "scan.jpg").getPath());
        assertTrue(Color.blue(saved.getPixel(1, 1)) < 100 && Color.red(saved.getPixel(1, 1)) < 100);
    }

    @Test
    public void aCameraShotIsCroppedEvenWhenTheEditorWasRebuiltMeanwhile() throws Exception {
        // The camera permissions are granted first, so choosing item 0 reaches the capture
        // request, checked as code 1001.
        grantCamera();
        EditingActivity activity = edit("scan.txt", "words");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.addimage));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(1001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // The saved state goes to a second editor built from the same intent, standing for the
        // activity being recreated while the capture is pending.
        android.os.Bundle state = new android.os.Bundle();
        activity.onSaveInstanceState(state);
        EditingActivity rebuilt = Robolectric.buildActivity(EditingActivity.class, activity.getIntent()).setup(state).get();
        // The result carries no data, so the rebuilt editor must take the shot's location from its
        // restored state.
        rebuilt.onActivityResult(1001, Activity.RESULT_OK, null);
        assertNotNull(activity.path);
        // The crop starts on the same uri the first editor made for the shot, so that uri survived
        // in the saved state.
        assertEquals(activity.path, shadowOf(rebuilt).getNextStartedActivityForResult().intent.getData());
    }

    @Test
    public void backClosesAnOpenMenuFirstThenReturnsToTheFileManager() throws Exception {
        EditingActivity activity = edit("scan.txt", "words");
        activity.binding.floatMenu.fabMain.performClick();
        assertTrue(activity.isFabOpen);
        assertEquals(View.VISIBLE, activity.binding.floatMenu.labelPdf.getVisibility());
        // The first back press only closes the menu: the labels return to INVISIBLE, no activity
        // starts and the editor is not finishing.
        activity.onBackPressed();
        assertFalse(activity.isFabOpen);
        assertEquals(View.INVISIBLE, activity.binding.floatMenu.labelPdf.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // The second press opens the file manager with both CLEAR_TASK and NEW_TASK set; the mask
        // ignores any other flags.
        Intent files = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileManagerActivity.class.getName(), files.getComponent().getClassName());
        int taskFlags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(taskFlags, files.getFlags() & taskFlags);
    }
}
