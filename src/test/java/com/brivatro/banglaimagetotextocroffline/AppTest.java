package com.brivatro.banglaimagetotextocroffline;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import app.helper.AppPrefs;
import app.helper.AppSetup;
import app.helper.ImageTextHelper;

import com.brivatro.banglaimagetotextocroffline.views.StartActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up: a fresh application per test, so the app's process-wide singletons are cleared
 * as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public Application app;

    @Before
    public void newProcess() {
        AppPrefs.instance = null;
        ImageTextHelper.instance = null;
        AppSetup.instance = null;
        StartActivity.isFirstOpen = true;
        StartActivity.firstLaunchTime = 0L;
        StartActivity.lastOpenTime = 0L;
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    public void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void grantCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public AppPrefs prefs() {
        return AppPrefs.getInstance(app);
    }

    /** The app folder, as the app names it on API 30 and later. */
    public File folder() {
        File folder = new File(app.getExternalCacheDir(), "image_to_text_bn");
        folder.mkdirs();
        return folder;
    }

    public File write(String name, String text) throws IOException {
        File file = new File(folder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** Opens the file manager after the first run, with storage granted, and waits for its list. */
    public com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity openFileManager() throws Exception {
        prefs().editor.putBoolean("FIRST_RUN", false).apply();
        grantStorage();
        com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity activity =
                org.robolectric.Robolectric.buildActivity(com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity.class).setup().get();
        waitFor(() -> activity.fileAdapter != null);
        return activity;
    }

    /** A picture of printed words, black on white. */
    public File printedWords(String words) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(640, 160, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.WHITE);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(android.graphics.Color.BLACK);
        paint.setTextSize(64);
        new android.graphics.Canvas(bitmap).drawText(words, 20, 100, paint);
        File file = new File(app.getCacheDir(), "words.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the scan screen as the file manager does after a crop, and waits for the text. */
    public com.brivatro.banglaimagetotextocroffline.views.MainActivity scan(String words) throws Exception {
        android.content.Intent intent = new android.content.Intent(app, com.brivatro.banglaimagetotextocroffline.views.MainActivity.class)
                .putExtra("URI_SCN", android.net.Uri.fromFile(printedWords(words)).toString());
        com.brivatro.banglaimagetotextocroffline.views.MainActivity activity =
                org.robolectric.Robolectric.buildActivity(com.brivatro.banglaimagetotextocroffline.views.MainActivity.class, intent).setup().get();
        waitFor(() -> activity.binding.resultText.getText().length() > 0);
        return activity;
    }

    /** Presses a save button and answers its file-name dialog with name. */
    public static android.app.AlertDialog saveAs(android.view.View button, String name) {
        button.performClick();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.dialogEdttxtFileName)).setText(name);
        positive(dialog);
        return dialog;
    }

    /** The text of the latest toast, plain or styled by ToastHelper. */
    public static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast.getView() != null) {
            return ((android.widget.TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Presses a dialog's positive button; the dialog hands the press on through the main looper. */
    public static void positive(android.app.AlertDialog dialog) {
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that ends on another thread. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        org.junit.Assert.assertTrue("timed out", condition.getAsBoolean());
    }
}
