/*
 * Drives the scan screen under Robolectric: recognition of a cropped image, the floating action
 * menu, copy and share, clear and reload, saving as text or PDF, and adding an image through
 * camera or gallery. Recognition finishes later than setup, so tests wait on the result field
 * before reading it. Recognised text is compared in upper case with Locale.ROOT, so the letter
 * case the recogniser returns does not matter. Saving goes through a file-name dialog whose
 * location line must name the app folder, and every successful save also writes a jpg with the
 * same base name.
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
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import app.helper.AppSetup;

import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;
import com.brivatro.banglaimagetotextocroffline.views.MainActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

public class MainActivityTest extends AppTest {

    public static String text(MainActivity activity) {
        return activity.binding.resultText.getText().toString();
    }

    @Test
    public void theCroppedImageIsShownAndItsWordsRecognised() throws Exception {
        MainActivity activity = scan("HELLO WORLD");
        assertEquals("HELLO WORLD", text(activity).toUpperCase(Locale.ROOT));
        assertNotNull(activity.binding.imageView.getDrawable());
        int pixel = activity.bitmap.getPixel(5, 5);
        // A gray pixel has equal colour channels, so red equal to blue shows the image was turned
        // to grayscale.
        assertEquals(Color.red(pixel), Color.blue(pixel));
        // The result field is enabled once an image has been recognised.
        assertTrue(activity.binding.resultText.isEnabled());
    }

    @Test
    public void aRecogniserFailureLeavesTheScreenRunning() throws Exception {
        File notAnImage = new File(app.getCacheDir(), "broken.png");
        // Three bytes are not a decodable image, so recognition fails; the screen stays open and
        // the field stays empty.
        Files.write(notAnImage.toPath(), new byte[]{1, 2, 3});
        Intent intent = new Intent(app, MainActivity.class).putExtra("URI_SCN", Uri.fromFile(notAnImage).toString());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        assertFalse(activity.isFinishing());
        assertEquals("", text(activity));
    }

    @Test
    public void theMainButtonOpensAndClosesTheMenuAndBackClosesItFirst() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu's actions start hidden and are shown and made clickable only while the menu is
        // open.
        assertEquals(View.INVISIBLE, activity.binding.fabLayout.fabCopy.getVisibility());
        activity.binding.fabLayout.fabMain.performClick();
        assertTrue(activity.fabMenuOpen);
        assertEquals(View.VISIBLE, activity.binding.fabLayout.labelCopy.getVisibility());
        assertTrue(activity.binding.fabLayout.fabCopy.isClickable());
        activity.binding.fabLayout.fabMain.performClick();
        assertFalse(activity.fabMenuOpen);
        assertEquals(View.INVISIBLE, activity.binding.fabLayout.labelCopy.getVisibility());
        assertFalse(activity.binding.fabLayout.fabCopy.isClickable());

        activity.binding.fabLayout.fabMain.performClick();
        // With the menu open, back only closes it and starts nothing; the next back opens the file
        // manager.
        activity.onBackPressed();
        assertFalse(activity.fabMenuOpen);
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onBackPressed();
        assertEquals(FileManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void copyAndSharePassTheTextOnOrFlagAnEmptyField() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.fabLayout.fabCopy.performClick();
        activity.binding.fabLayout.fabShare.performClick();
        // With an empty field both actions set the validation error; no chooser starts and the
        // clipboard stays empty.
        assertEquals(activity.getString(R.string.validation), activity.binding.resultText.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());

        activity.binding.resultText.setText("  shared words ");
        activity.binding.fabLayout.fabCopy.performClick();
        // The text is trimmed before copying and sharing, so the spaces around "shared words" are
        // dropped.
        assertEquals("shared words", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.binding.fabLayout.fabShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("shared words", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void clearEmptiesTheScreenAndReloadRecognisesTheLastImageAgain() throws Exception {
        MainActivity activity = scan("AGAIN");
        activity.binding.fabLayout.fabClear.performClick();
        assertEquals("", text(activity));
        assertNull(activity.binding.imageView.getDrawable());
        // Clearing disables the field, and the last image is kept so reload can recognise it
        // again.
        assertFalse(activity.binding.resultText.isEnabled());

        activity.binding.fabLayout.fabReload.performClick();
        waitFor(() -> activity.binding.resultText.getText().length() > 0);
        assertEquals("AGAIN", text(activity).toUpperCase(Locale.ROOT));
    }

    @Test
    public void reloadWithNoImageSaysTheScanFailed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.fabLayout.fabReload.performClick();
        // With no image to recognise, reload shows the scan-failed toast.
        assertEquals(activity.getString(R.string.Scanningfailed), toastText());
    }

    /** Saves through the file-name dialog, which names the app folder. */
    public void save(MainActivity activity, View button, String name) {
        AlertDialog dialog = saveAs(button, name);
        String folder = ((TextView) dialog.findViewById(R.id.dialogtxtFileloc)).getText().toString();
        // The location line reads as the trimmed fileLoc label, a space, then the app folder's
        // absolute path.
        assertEquals(activity.getString(R.string.fileLoc).trim() + " " + folder().getAbsolutePath(), folder);
    }

    @Test
    public void saveTxtWritesTheTextAndTheGrayscaleImage() throws Exception {
        MainActivity activity = scan("SAVED");
        AppSetup.getInstance(activity);
        save(activity, activity.binding.fabLayout.fabTxt, "scan1");
        // The saved text is the field's text trimmed.
        assertEquals(text(activity).trim(), new String(Files.readAllBytes(new File(folder(), "scan1.txt").toPath())));
        assertTrue(new File(folder(), "scan1.jpg").length() > 0);

        File[] before = folder().listFiles();
        save(activity, activity.binding.fabLayout.fabTxt, "");
        // An empty name still saves, as an Untitled_ text file plus its jpg, which makes two new
        // files and exactly one Untitled_ text file.
        assertEquals(before.length + 2, folder().listFiles().length);
        assertTrue(folder().list((dir, name) -> name.startsWith("Untitled_") && name.endsWith(".txt")).length == 1);
    }

    @Test
    public void saveOntoAnExistingNameWarnsAndWritesNothing() throws Exception {
        MainActivity activity = scan("TWICE");
        AppSetup.getInstance(activity);
        write("taken.txt", "old");
        write("taken.pdf", "old");
        save(activity, activity.binding.fabLayout.fabTxt, "taken");
        // When the name is taken, the save only warns: the old content stays and no jpg is
        // written, for both text and PDF.
        assertEquals(activity.getString(R.string.exstFilename), toastText());
        assertEquals("old", new String(Files.readAllBytes(new File(folder(), "taken.txt").toPath())));
        save(activity, activity.binding.fabLayout.fabPdf, "taken");
        assertEquals("old", new String(Files.readAllBytes(new File(folder(), "taken.pdf").toPath())));
        assertFalse(new File(folder(), "taken.jpg").exists());
    }

    @Test
    public void savePdfWritesARealPdfAndTheImage() throws Exception {
        MainActivity activity = scan("PAPER");
        save(activity, activity.binding.fabLayout.fabPdf, "doc");
        byte[] pdf = Files.readAllBytes(new File(folder(), "doc.pdf").toPath());
        // The first four bytes of a PDF file are its %PDF header.
        assertEquals("%PDF", new String(pdf, 0, 4));
        assertTrue(new File(folder(), "doc.jpg").length() > 0);
    }

    @Test
    public void addImageGoesThroughCameraOrGalleryToTheCropperAndBack() throws Exception {
        grantStorage();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.addimage));
        // Position 1 in the add-image dialog is the gallery, which opens for a result under code
        // 1000.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(1000, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        activity.onActivityResult(1000, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(printedWords("CROP"))));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        activity.onActivityResult(203, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The crop output becomes sourceUri, which is then recognised.
        assertEquals(shadowOf(cropper).getResultIntent().getData(), activity.sourceUri);
        waitFor(() -> activity.binding.resultText.getText().length() > 0);
        assertEquals("CROP", text(activity).toUpperCase(Locale.ROOT));

        activity.onActivityResult(203, 204, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_ERROR, new Exception("no room")));
        // A crop error under result code 204 is shown as "ERROR: " followed by the exception's
        // toString.
        assertEquals("ERROR: java.lang.Exception: no room", toastText());
    }

    @Test
    public void permissionAnswersOpenTheSourceOrSayTheyWereDenied() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.addimage));
        // Position 0 is the camera, which first requests permissions under code 200.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);

        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(200, new String[2], granted);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the screen may be rebuilt while the camera app is open
        android.os.Bundle state = new android.os.Bundle();
        activity.onSaveInstanceState(state);
        MainActivity rebuilt = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        rebuilt.onActivityResult(1001, Activity.RESULT_OK, null);
        // The photo URI survives the saved state, so the rebuilt screen crops the same photo.
        assertEquals(activity.photoUri, shadowOf(rebuilt).getNextStartedActivityForResult().intent.getData());
        activity.onRequestPermissionsResult(400, new String[2], granted);
        assertEquals(1000, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        activity.onRequestPermissionsResult(200, new String[2], denied);
        activity.onRequestPermissionsResult(400, new String[2], denied);
        // A denied answer for either request code shows one toast each, ending with the
        // permission-denied text.
        assertEquals(toasts + 2, org.robolectric.shadows.ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.prmsndenied), toastText());
    }
}
