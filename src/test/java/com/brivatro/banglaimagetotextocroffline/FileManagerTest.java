/*
 * Drives the file manager screen under Robolectric through its list, search, row menus,
 * multi-select delete, drawer, language choice, back-press exit and rating flow, and image intake.
 * Each test fills the app folder through inherited helpers, opens the screen, then acts on views
 * found through the binding. Rows are looked up by their shown file name, so the row helpers
 * depend on the list having laid out its children. Image intake is traced as a chain of activity
 * results: the pick request, then the crop request under code 203, then the scan screen, with the
 * cropper run as a real activity between them.
 */
package com.brivatro.banglaimagetotextocroffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.model.FileItem;

import com.brivatro.banglaimagetotextocroffline.views.EditingActivity;
import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;
import com.brivatro.banglaimagetotextocroffline.views.MainActivity;
import com.brivatro.banglaimagetotextocroffline.views.StartActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FileManagerTest extends AppTest {

    /**
     * Reads the name text of each laid-out child of the list, in screen order, so only rows the
     * recycler view has attached are returned.
     */
    public static List<String> rows(FileManagerActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.binding.recyclerView.getChildCount(); i++) {
            names.add(((TextView) activity.binding.recyclerView.getChildAt(i).findViewById(R.id.txtFileNameimgtxt)).getText().toString());
        }
        return names;
    }

    public static View row(FileManagerActivity activity, String name) {
        // The index in the list of names is the child index, so a name that is not shown gives
        // indexOf -1 and getChildAt returns null, which fails at the caller's findViewById.
        return activity.binding.recyclerView.getChildAt(rows(activity).indexOf(name));
    }

    /** Opens a row's menu and picks an item in it. */
    public static void pick(FileManagerActivity activity, String name, int itemId) {
        // Clicking the row's popup button shows the menu; Robolectric keeps the latest popup so it
        // can be fetched right after.
        row(activity, name).findViewById(R.id.imbPopUp).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item is handed straight to the popup's click listener, so the activity's own
        // menu handling runs without a drawn menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    public File writeImage(String name) throws Exception {
        // A solid red 40 by 30 bitmap gives the list and crop code a real decodable image, unlike
        // the text written by the plain write helper.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.RED);
        File file = new File(folder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Hands a picked image back to the activity and returns the crop request it starts. */
    public static Intent cropOf(android.app.Activity activity, int requestCode, Intent data) {
        ((FileManagerActivity) activity).onActivityResult(requestCode, android.app.Activity.RESULT_OK, data);
        // The activity is expected to start the cropper for a result under request code 203 after
        // any accepted pick.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(203, request.requestCode);
        assertEquals(CropImageActivity.class.getName(), request.intent.getComponent().getClassName());
        return request.intent;
    }

    /** Runs the crop screen on its request and returns what it answers. */
    public static Intent runCropper(Intent request) {
        // Setting up the cropper with the request runs it to completion; the assertion below
        // checks it finished by itself, so its result intent is final.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, request).setup().get();
        Intent result = shadowOf(cropper).getResultIntent();
        assertTrue(cropper.isFinishing());
        return result;
    }

    @Test
    public void firstRunNoticeAgreeAsksForStorageAndAGrantLoadsTheList() throws Exception {
        write("a.txt", "hello");
        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        // On a first run the notice dialog is already showing once setup returns.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.btnNoticeAgree).performClick();
        // Agreeing stores FIRST_RUN as false, so the notice is not shown again.
        assertFalse(prefs().prefs.getBoolean("FIRST_RUN", true));
        // Storage access is requested under code 400.
        assertEquals(400, shadowOf(activity).getLastRequestedPermission().requestCode);

        grantStorage();
        // Two grant results match the two permissions the activity requested; only after this
        // answer does the list hold the file.
        activity.onRequestPermissionsResult(400, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("a.txt"), rows(activity));
    }

    @Test
    public void firstRunNoticeDisagreeLeavesTheApp() {
        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnNoticeDisagree).performClick();
        assertTrue(activity.isFinishing());
        // Disagreeing leaves FIRST_RUN unset or true, so the flag is cleared only by agreeing.
        assertTrue(prefs().prefs.getBoolean("FIRST_RUN", true));
    }

    @Test
    public void listPairsTextAndPdfWithTheirImagesSortedByNameIgnoringCase() throws Exception {
        // longText is 90 characters, long enough to pass the preview's cut-off.
        String longText = "0123456789".repeat(9);
        write("cherry.txt", longText + "\nend");
        // cherry.jpg shares a base name with cherry.txt and becomes that row's thumbnail, while
        // date.jpg has no text or PDF partner.
        writeImage("cherry.jpg");
        write("Banana.pdf", "%PDF");
        writeImage("date.jpg");
        write("apple.txt", "one\ntwo");
        FileManagerActivity activity = openFileManager();

        // Sorting ignores case, so Banana.pdf falls between apple.txt and cherry.txt, and the lone
        // date.jpg is not listed.
        assertEquals(List.of("apple.txt", "Banana.pdf", "cherry.txt"), rows(activity));
        // Each line of the text is followed by a space in the preview: one, newline, two becomes
        // "one two ".
        assertEquals("one two ", ((TextView) row(activity, "apple.txt").findViewById(R.id.txtFileDiscpimgtxt)).getText().toString());
        // A preview longer than 60 characters is cut to its first 60 and ends with " ...".
        assertEquals(longText.substring(0, 60) + " ...", ((TextView) row(activity, "cherry.txt").findViewById(R.id.txtFileDiscpimgtxt)).getText().toString());
        assertEquals("no text preview", ((TextView) row(activity, "Banana.pdf").findViewById(R.id.txtFileDiscpimgtxt)).getText().toString());
        assertNotNull(((ImageView) row(activity, "cherry.txt").findViewById(R.id.imgfileimgtxt)).getDrawable());
        // A text with no matching image gets no drawable.
        assertEquals(null, ((ImageView) row(activity, "apple.txt").findViewById(R.id.imgfileimgtxt)).getDrawable());
        // Index 2 is cherry.txt after the sort, and its imagePath is the absolute path of the
        // paired jpg.
        assertEquals(new File(folder(), "cherry.jpg").getAbsolutePath(), activity.fileList.get(2).imagePath);
        // The search box is shown only when the list has entries.
        assertEquals(View.VISIBLE, activity.binding.searchEditText.getVisibility());
    }

    @Test
    public void anEmptyFolderListsNothingAndKeepsTheSearchBoxHidden() throws Exception {
        // An image without a text or PDF partner does not make a row, so the folder counts as
        // empty.
        writeImage("lonely.jpg");
        FileManagerActivity activity = openFileManager();
        assertEquals(List.of(), rows(activity));
        assertEquals(View.GONE, activity.binding.searchEditText.getVisibility());
    }

    @Test
    public void searchFiltersRowsByNameIgnoringCase() throws Exception {
        write("Apple.txt", "a");
        write("banana.txt", "b");
        write("grape.pdf", "c");
        FileManagerActivity activity = openFileManager();
        activity.binding.searchEditText.setText("AP");
        // Filtering finishes later, so the test waits; "AP" matches Apple.txt and also grape.pdf
        // through the "ap" inside "grape".
        waitFor(() -> rows(activity).size() == 2);
        assertEquals(List.of("Apple.txt", "grape.pdf"), rows(activity));
        // Clearing the query brings back every row in sorted order.
        activity.binding.searchEditText.setText("");
        waitFor(() -> rows(activity).size() == 3);
        assertEquals(List.of("Apple.txt", "banana.txt", "grape.pdf"), rows(activity));
    }

    @Test
    public void tappingATextRowOpensTheEditorWithItsText() throws Exception {
        write("note.txt", "some words");
        FileManagerActivity activity = openFileManager();
        row(activity, "note.txt").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), intent.getComponent().getClassName());
        // The editor gets the whole FileItem under SCANNED_IMG_TEXT and the file's text under
        // SCANNED_TEXT.
        assertEquals("note.txt", ((FileItem) intent.getSerializableExtra("SCANNED_IMG_TEXT")).name);
        // The text is read back line by line with a newline after each, so "some words" arrives as
        // "some words" plus a newline.
        assertEquals("some words\n", intent.getStringExtra("SCANNED_TEXT"));
    }

    @Test
    public void readShowsTheTextAndCopyPutsItOnTheClipboard() throws Exception {
        write("note.txt", "read me");
        FileManagerActivity activity = openFileManager();
        pick(activity, "note.txt", R.id.read);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("read me\n", ((TextView) dialog.findViewById(R.id.txtNoticeMsg)).getText().toString());
        // The notice dialog's pro button copies the shown text to the clipboard and then dismisses
        // the dialog.
        dialog.findViewById(R.id.btnNoticePro).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("read me\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void renameMovesTheFileAndItsImageButNotOntoAnExistingName() throws Exception {
        write("old.txt", "x");
        writeImage("old.jpg");
        write("taken.txt", "y");
        FileManagerActivity activity = openFileManager();

        pick(activity, "old.txt", R.id.rename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = dialog.findViewById(R.id.dialogEdttxtFileName);
        // The rename field starts with the name without its extension.
        assertEquals("old", name.getText().toString());
        name.setText("taken");
        // Renaming onto a name whose text file already exists only shows the warning toast;
        // neither file nor image moves.
        positive(dialog);
        assertEquals(activity.getString(R.string.exstFilename), toastText());
        assertTrue(new File(folder(), "old.txt").exists());
        assertTrue(new File(folder(), "old.jpg").exists());

        pick(activity, "old.txt", R.id.rename);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialogEdttxtFileName)).setText("new");
        positive(dialog);
        // A free name moves both the text file and its paired image to the new base name, and the
        // list reloads sorted.
        assertTrue(new File(folder(), "new.txt").exists());
        assertTrue(new File(folder(), "new.jpg").exists());
        assertFalse(new File(folder(), "old.txt").exists());
        assertEquals(List.of("new.txt", "taken.txt"), rows(activity));
    }

    @Test
    public void pdfRowMenuRenamesAndDeletesThePdfAndItsImage() throws Exception {
        write("doc.pdf", "%PDF");
        writeImage("doc.jpg");
        FileManagerActivity activity = openFileManager();
        // PDF rows use their own menu items, pdfrename and pdfdelete, which also carry the paired
        // image along.
        pick(activity, "doc.pdf", R.id.pdfrename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialogEdttxtFileName)).setText("paper");
        positive(dialog);
        assertEquals(List.of("paper.pdf"), rows(activity));

        pick(activity, "paper.pdf", R.id.pdfdelete);
        assertFalse(new File(folder(), "paper.pdf").exists());
        assertFalse(new File(folder(), "paper.jpg").exists());
        assertEquals(List.of(), rows(activity));
    }

    @Test
    public void deleteRemovesTheTextAndItsImageAndReloads() throws Exception {
        write("gone.txt", "x");
        writeImage("gone.jpg");
        write("kept.txt", "y");
        FileManagerActivity activity = openFileManager();
        pick(activity, "gone.txt", R.id.delete);
        assertFalse(new File(folder(), "gone.txt").exists());
        assertFalse(new File(folder(), "gone.jpg").exists());
        assertEquals(List.of("kept.txt"), rows(activity));
    }

    @Test
    public void translateWithoutATranslateAppSaysSo() throws Exception {
        write("note.txt", "x");
        FileManagerActivity activity = openFileManager();
        pick(activity, "note.txt", R.id.translate);
        // With no app installed that can take the translate request, the screen shows a toast
        // instead.
        assertEquals(activity.getString(R.string.notrnslateaap), toastText());
    }

    @Test
    public void longPressSelectsRowsAndTheDeleteItemRemovesThem() throws Exception {
        write("a.txt", "x");
        writeImage("a.jpg");
        write("b.pdf", "y");
        write("c.txt", "z");
        FileManagerActivity activity = openFileManager();
        idle();
        // Before any selection the delete action is hidden.
        assertFalse(activity.deleteMenuItem.isVisible());

        row(activity, "a.txt").performLongClick();
        row(activity, "b.pdf").performLongClick();
        // A selected row takes the primary colour as its background, and the delete action appears
        // once at least one row is selected.
        assertEquals(activity.getColor(R.color.colorPrimary), ((ColorDrawable) row(activity, "a.txt").getBackground()).getColor());
        assertTrue(activity.deleteMenuItem.isVisible());
        // a second long press takes a row out of the selection again
        row(activity, "b.pdf").performLongClick();
        assertEquals(activity.getColor(R.color.WhiteSmoke), ((ColorDrawable) row(activity, "b.pdf").getBackground()).getColor());
        // A fourth long press puts b.pdf back, so the selection is a.txt and b.pdf when delete is
        // chosen.
        row(activity, "b.pdf").performLongClick();

        // Deleting removes every selected file with its paired image and hides the delete action
        // at once.
        activity.onOptionsItemSelected(activity.deleteMenuItem);
        assertFalse(new File(folder(), "a.txt").exists());
        assertFalse(new File(folder(), "a.jpg").exists());
        assertFalse(new File(folder(), "b.pdf").exists());
        assertFalse(activity.deleteMenuItem.isVisible());
        // The reloaded list is checked after 200 ms of main-looper time has passed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(List.of("c.txt"), rows(activity));
    }

    @Test
    public void theToolbarMenuButtonOpensTheDrawerWithTheVersion() throws Exception {
        FileManagerActivity activity = openFileManager();
        assertFalse(activity.drawerLayout.isDrawerOpen(android.view.Gravity.START));
        navigationButton(activity).performClick();
        assertTrue(activity.drawerLayout.isDrawerOpen(android.view.Gravity.START));
        // The drawer header shows the app version name.
        assertEquals("1.0", ((TextView) activity.binding.navView.findViewById(R.id.txt_app_vrsn)).getText().toString());
    }

    /**
     * The toolbar's navigation icon is an ImageButton child, so the first such child is taken as
     * the button; a toolbar without one fails the test.
     */
    public static View navigationButton(FileManagerActivity activity) {
        for (int i = 0; i < activity.binding.toolbar.getChildCount(); i++) {
            View child = activity.binding.toolbar.getChildAt(i);
            if (child instanceof android.widget.ImageButton) {
                return child;
            }
        }
        throw new AssertionError("no navigation button");
    }

    @Test
    public void choosingBanglaStoresItAndTheReopenedScreenSpeaksBangla() throws Exception {
        FileManagerActivity activity = openFileManager();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.language));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The language dialog offers exactly two entries, English at position 0 and Bangla at
        // position 1.
        assertEquals(2, dialog.getListView().getCount());
        assertEquals("English", dialog.getListView().getItemAtPosition(0));
        assertEquals("Bangla", dialog.getListView().getItemAtPosition(1));
        shadowOf(dialog).clickOnItem(1);
        // Picking Bangla stores the code bn and the index 1.
        assertEquals("bn", prefs().getCurrentLang());
        assertEquals(1, prefs().getCurrentLangNo());

        // The screen restarts itself after the choice; building a new activity from that intent
        // shows the hint in Bangla.
        Intent again = shadowOf(activity).getNextStartedActivity();
        FileManagerActivity reopened = Robolectric.buildActivity(FileManagerActivity.class, again).setup().get();
        assertEquals("ফাইল খুঁজুন", reopened.binding.searchEditText.getHint().toString());
    }

    @Test
    public void backWithoutTheRatingConditionsNeedsASecondPressWithinTwoSeconds() throws Exception {
        FileManagerActivity activity = openFileManager();
        // A first launch just now fails the three-day condition of the rating gate, so back falls
        // through to the double-press exit.
        StartActivity.firstLaunchTime = System.currentTimeMillis();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exitDoublepress), toastText());
        assertFalse(activity.isFinishing());
        // After 2000 ms the first press no longer counts, so the next press only warns again and
        // the press after it finishes the screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Meets the rating gate: three days since the first launch, 30 opens, a gap of two minutes or more. */
    public void meetRatingConditions(long gapMillis) throws Exception {
        // Three days and one second before now, just past the three-day limit.
        StartActivity.firstLaunchTime = System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000 - 1000;
        SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss aa");
        // Formatting the current time as hours, minutes, seconds and AM or PM and parsing it back
        // gives a time of day on the epoch day, not a full timestamp; gapMillis is then taken off
        // that value.
        StartActivity.lastOpenTime = format.parse(format.format(Calendar.getInstance().getTime())).getTime() - gapMillis;
        prefs().editor.putInt("APP_OPEN_COUNT", 30).apply();
    }

    @Test
    public void backWithTheRatingConditionsMetAsksForARating() throws Exception {
        FileManagerActivity activity = openFileManager();
        // A three-minute gap meets the two-minute minimum.
        meetRatingConditions(3 * 60 * 1000);
        activity.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.hllolikeapp), ((TextView) rating.findViewById(R.id.txt_ratingMsg)).getText().toString());
        rating.findViewById(R.id.btn_okay_rating).performClick();
        Dialog choices = ShadowDialog.getLatestDialog();
        assertTrue(choices != rating && choices.isShowing());
        assertEquals(activity.getString(R.string.rate_title), ((TextView) choices.findViewById(R.id.txt_ratingTitle)).getText().toString());
        assertEquals(activity.getString(R.string.rate_msg), ((TextView) choices.findViewById(R.id.txt_ratingMsg)).getText().toString());
        assertEquals(activity.getString(R.string.rate_now), ((TextView) choices.findViewById(R.id.btn_okay_rating)).getText().toString());
        assertEquals(activity.getString(R.string.leave_app), ((TextView) choices.findViewById(R.id.btn_cancel_rating)).getText().toString());
        choices.findViewById(R.id.btn_okay_rating).performClick();
        // Rate now opens the store page for this package through a market URI.
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void theRatingGateNeedsEachCondition() throws Exception {
        FileManagerActivity activity = openFileManager();
        // A one-minute gap is under two minutes, so back shows the exit toast instead of the
        // rating dialog.
        meetRatingConditions(60 * 1000);
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exitDoublepress), toastText());

        meetRatingConditions(3 * 60 * 1000);
        // 29 opens is one short of 30, while the other two conditions still hold.
        prefs().editor.putInt("APP_OPEN_COUNT", 29).apply();
        // Clearing exitPending keeps the earlier press from turning this press into the second
        // press of a double-press exit.
        activity.exitPending = false;
        activity.onBackPressed();
        // No dialog has been shown in this test, so the gate stayed closed.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noToTheRatingLeadsToFeedbackThatNeedsAValidEmail() throws Exception {
        FileManagerActivity activity = openFileManager();
        meetRatingConditions(3 * 60 * 1000);
        activity.onBackPressed();
        // Declining the rating leads to the feedback dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_rating).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.edttxtfeedbackUserEmailid)).setText("not an email");
        feedback.findViewById(R.id.btnfeedbackSubmit).performClick();
        // A text without a valid email form is refused with the failure toast and nothing is sent.
        assertEquals(activity.getString(R.string.feedbackFail), toastText());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_rating).performClick();
        feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.edttxtfeedbackUserEmailid)).setText("reader@example.org");
        feedback.findViewById(R.id.btnfeedbackSubmit).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A valid email sends the feedback as an ACTION_SEND intent wrapped in a chooser.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void cameraAndGalleryButtonsAskForPermissionFirst() throws Exception {
        FileManagerActivity activity = openFileManager();
        activity.binding.fabCamera.performClick();
        // The camera button asks for its permissions under code 200 when the camera permission is
        // not held.
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
        // With storage read denied, the gallery button asks under code 400 instead of opening the
        // picker.
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.binding.fabGallery.performClick();
        assertEquals(400, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void aGalleryPickGoesThroughTheCropperToTheScanScreen() throws Exception {
        FileManagerActivity activity = openFileManager();
        activity.binding.fabGallery.performClick();
        ShadowActivity.IntentForResult pickRequest = shadowOf(activity).getNextStartedActivityForResult();
        // With storage available, the gallery opens a chooser for a result under code 1000.
        assertEquals(1000, pickRequest.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, pickRequest.intent.getAction());

        File picked = writeImage("picked.png");
        Intent crop = cropOf(activity, 1000, new Intent().setData(Uri.fromFile(picked)));
        Intent cropped = runCropper(crop);
        // The cropper's own answer is passed back under code 203, which starts the scan screen
        // with the cropped URI as the URI_SCN string.
        activity.onActivityResult(203, android.app.Activity.RESULT_OK, cropped);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(cropped.getData().toString(), scan.getStringExtra("URI_SCN"));
    }

    @Test
    public void theCameraWritesIntoAMediaStoreEntryThatIsCropped() throws Exception {
        grantCamera();
        FileManagerActivity activity = openFileManager();
        activity.binding.fabCamera.performClick();
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, shot.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // Before the camera starts, the activity makes an output URI and passes it as
        // EXTRA_OUTPUT, so the photo is written there.
        assertNotNull(activity.cameraImageUri);
        assertEquals(activity.cameraImageUri, shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera result carries no data; the crop request takes the stored cameraImageUri
        // instead.
        Intent crop = cropOf(activity, 1001, null);
        assertEquals(activity.cameraImageUri, crop.getData());

        // the screen may be rebuilt while the camera app is open
        android.os.Bundle state = new android.os.Bundle();
        activity.onSaveInstanceState(state);
        FileManagerActivity rebuilt = Robolectric.buildActivity(FileManagerActivity.class).setup(state).get();
        // The output URI survives the saved instance state, so a rebuilt screen still crops the
        // same entry.
        assertEquals(activity.cameraImageUri, cropOf(rebuilt, 1001, null).getData());
    }

    @Test
    public void aFailedCropShowsItsError() throws Exception {
        FileManagerActivity activity = openFileManager();
        // The cropper cannot read a file that does not exist and answers with an error.
        Intent crop = cropOf(activity, 1000, new Intent().setData(Uri.fromFile(new File(folder(), "missing.png"))));
        Intent failed = runCropper(crop);
        // Result code 204 marks a crop error, shown as a toast that starts with "ERROR: " followed
        // by the exception text.
        activity.onActivityResult(203, 204, failed);
        assertTrue(toastText().startsWith("ERROR: java.io.FileNotFoundException"));
    }
}
