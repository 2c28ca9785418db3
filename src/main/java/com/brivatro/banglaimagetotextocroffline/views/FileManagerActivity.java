/*
 * Lists the OCR result documents (.txt and .pdf) kept in an "image_to_text_bn" folder and lets the
 * user capture new images to process. The folder sits in the external cache directory on Android
 * 11 and later and at the external storage root on older versions, and scanFiles pairs each
 * document with the .jpg of the same base name. The camera and gallery buttons lead through
 * onActivityResult into the crop screen, and a finished crop is passed to MainActivity only when
 * the user is not subscribed. reloadFileList rebuilds fileList and a fresh adapter after every
 * change on disk. fragmentVisible and exitPending decide what the back button does, and
 * cameraImageUri is kept across recreation because the camera result arrives later.
 */
package com.brivatro.banglaimagetotextocroffline.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DialogDismissListener;
import app.dialogs.DrawerStateListener;
import app.dialogs.ExitAppListener;
import app.dialogs.OpenDrawerListener;
import app.dialogs.RateAppListener;
import app.dialogs.SearchTextWatcher;
import app.binding.FileManagerBinding;
import app.filelist.adapter.FileListAdapter;
import app.helper.AppPrefs;
import app.helper.AppSetup;
import app.helper.ImageTextHelper;
import app.helper.PdfPageFragment;
import app.listener.FileItemListener;
import app.model.FileItem;

import com.brivatro.banglaimagetotextocroffline.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class FileManagerActivity extends AppCompatActivity implements FileItemListener, View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    public static final int UNSET_CODE = 0;

    /**
     * Rebuilt from disk by each reloadFileList call and handed to a new FileListAdapter, so edits
     * made to it directly last only until the next reload.
     */
    public List<FileItem> fileList;
    /**
     * Set to the item passed to showRenameDialog or deleteFile; the rename dialog's callbacks read
     * its name through the captured base name and extension.
     */
    public FileItem selectedFile;
    /**
     * True only during the two seconds after a back press that reached handleBackExit; a second
     * press inside that window closes the task.
     */
    public boolean exitPending;
    /**
     * Read from the FIRST_RUN preference, defaulting to true; while true, onCreate shows the
     * notice dialog and skips the rescan and the storage permission request.
     */
    public boolean firstRun;
    /**
     * Loaded from the SCAN_LEFT preference in onCreate and refreshed in onResume, from preferences
     * on Android 11 and later or from ImageTextHelper's counter file before that.
     */
    public int scanLeft;
    /**
     * Items removed together by the deleteSelected menu action, which clears this list once their
     * files are deleted.
     */
    public List<FileItem> selectedFiles;
    public FileListAdapter fileAdapter;
    /**
     * Assigned in onCreateOptionsMenu, so it stays null until the menu has been built; the bulk
     * delete hides it again afterwards.
     */
    public MenuItem deleteMenuItem;
    public MenuItem languageMenuItem;
    /**
     * MediaStore row created by launchCamera for the camera to write into; request 1001 crops from
     * it, and onSaveInstanceState keeps it if the activity is rebuilt meanwhile.
     */
    public Uri cameraImageUri = null;
    public ClipboardManager clipboardManager;
    public ClipData clipData;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public ActionBar actionBar;
    public FileManagerBinding binding;
    /**
     * Set by showFragment; while true, a back press closes the PDF view by restarting this
     * activity instead of offering to exit.
     */
    public boolean fragmentVisible = false;
    public CropImage.ActivityResult cropResult;

    /**
     * Assumes the name ends in a four-character extension: "scan.txt" splits into "scan", which
     * pre-fills the field with the cursor at its end, and ".txt", which decides which files get
     * renamed.
     */
    public void showRenameDialog(FileItem file) {
        selectedFile = file;
        String format1 = selectedFile.name.substring(0, selectedFile.name.length() - 4);
        String extension = selectedFile.name.substring(selectedFile.name.length() - 4);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.file_name_dialog, null);
        final EditText input = dialogView.findViewById(R.id.dialogEdttxtFileName);
        TextView title = dialogView.findViewById(R.id.txtfilenamedialog);
        title.setText(getString(R.string.renamefile));
        input.setText(format1);
        int position = input.length();
        Editable etext = input.getText();
        Selection.setSelection(etext, position);
        builder.setView(dialogView);

        final String finalFileName = format1;
        final String finalExtension = extension;

        builder.setPositiveButton(getString(R.string.AlartPositiveButton), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Same folder choice as reloadFileList, so the rename works on the files that the
                // list shows.
                File folder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    folder = new File(getExternalCacheDir().getAbsolutePath() + "/image_to_text_bn/");
                } else {
                    folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/image_to_text_bn/");
                }
                folder.mkdir();

                // An empty field renames nothing, but the list is still reloaded below.
                if (!input.getText().toString().equals("")) {
                    String newName = input.getText().toString().trim();
                    File oldTxt, newTxt, oldJpg, newJpg;

                    // A document and its preview image are renamed as a pair: renaming "scan.txt"
                    // to "notes" moves scan.txt to notes.txt and scan.jpg to notes.jpg; a .pdf is
                    // paired the same way.
                    if (finalExtension.equals(".txt")) {
                        oldTxt = new File(folder, finalFileName + ".txt");
                        newTxt = new File(folder, newName + ".txt");
                        oldJpg = new File(folder, finalFileName + ".jpg");
                        newJpg = new File(folder, newName + ".jpg");
                    } else if (finalExtension.equals(".pdf")) {
                        oldTxt = new File(folder, finalFileName + ".pdf");
                        newTxt = new File(folder, newName + ".pdf");
                        oldJpg = new File(folder, finalFileName + ".jpg");
                        newJpg = new File(folder, newName + ".jpg");
                    } else {
                        newTxt = null;
                        oldJpg = null;
                        oldTxt = null;
                        newJpg = null;
                    }

                    // An existing target name only shows a toast, so neither file of the pair is
                    // overwritten.
                    if (newTxt.exists()) {
                        Toast.makeText(getBaseContext(), R.string.exstFilename, Toast.LENGTH_SHORT).show();
                    } else {
                        if (oldTxt.exists()) {
                            oldTxt.renameTo(newTxt);
                        }
                        // The image is optional, so a document without a matching .jpg is renamed
                        // alone.
                        if (oldJpg != null) {
                            if (oldJpg.exists()) {
                                oldJpg.renameTo(newJpg);
                            }
                        }
                        dialog.dismiss();
                    }
                }
                // Reloads whatever happened above, so the list matches the folder even after a
                // refused rename.
                reloadFileList();
            }
        });

        builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Reached from onBackPressed while LIKE_STATUS is true; it shows the rating prompt when all
     * three thresholds hold and otherwise treats the press as an exit attempt through
     * handleBackExit.
     */
    public final void showRatingDialog() {
        try {
            final int MIN_DAYS = 3;
            final int MIN_LAUNCH_TIMES = 30;
            Date now = null;
            // Formatting the clock as "hh:mm:ss aa" and parsing it back leaves now with only the
            // time of day, on the parser's base date, before it is compared with
            // StartActivity.lastOpenTime.
            SimpleDateFormat s = new SimpleDateFormat("hh:mm:ss aa");
            String format = s.format(Calendar.getInstance().getTime());

            try {
                now = s.parse(format);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long a = now.getTime() - StartActivity.lastOpenTime;
            long b = Math.abs(a);

            // gapMinutes is the minutes part of the gap, wrapped to 0–59. A gap of
            // 150000 ms gives 2. A gap of 3720000 ms (62 minutes) also gives 62 % 60 = 2.
            int gapMinutes = (int) (b / (1000 * 60)) % 60;
            int openCount = AppPrefs.getInstance(this).prefs.getInt(StartActivity.APP_OPEN_COUNT, 0);

            Log.d("nDAy", String.valueOf(openCount));
            Log.d("MDAy", String.valueOf(gapMinutes));

            // All three must hold: at least three days since StartActivity.firstLaunchTime (3 * 24
            // * 60 * 60 * 1000 = 259200000 ms, which fits in an int), a minutes value of at least
            // 2, and at least 30 recorded opens. With 29 opens the back press goes straight to
            // handleBackExit.
            if (System.currentTimeMillis() >= StartActivity.firstLaunchTime + (MIN_DAYS * 24 * 60 * 60 * 1000) &&
                    gapMinutes >= 2 &&
                    openCount >= MIN_LAUNCH_TIMES) {
                View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_rating_dialogbox, null);
                final Dialog dialog = new Dialog(this, R.style.DialogCustomTheme);
                dialog.setContentView(dialogView);
                // Not cancelable, so the dialog closes only through its own buttons or the
                // checkbox.
                dialog.setCancelable(false);

                TextView txtTitle = dialog.findViewById(R.id.txt_ratingTitle);
                TextView txtMsg = dialog.findViewById(R.id.txt_ratingMsg);
                CheckBox chkDntBtn = dialog.findViewById(R.id.chkDntShow);
                Button btnokay = dialog.findViewById(R.id.btn_okay_rating);
                Button btncancel = dialog.findViewById(R.id.btn_cancel_rating);
                LinearLayout chklayout = dialog.findViewById(R.id.lllll);
                FloatingActionButton btnfabCancel = dialog.findViewById(R.id.btnCancelfloat);

                txtTitle.setText(R.string.hllo);
                txtMsg.setText(R.string.hllolikeapp);
                btnokay.setText(R.string.yes);
                btncancel.setText(R.string.no);
                chklayout.setVisibility(View.VISIBLE);

                btnfabCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // onBackPressed reads LIKE_STATUS with a default of true, so checking the box
                // stores false and stops every later back press from reaching this prompt;
                // unchecking stores true again.
                chkDntBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chkDntBtn.isChecked()) {
                            AppPrefs prefs = AppPrefs.getInstance(FileManagerActivity.this);
                            prefs.editor.putBoolean("LIKE_STATUS", false);
                            prefs.editor.apply();
                            dialog.dismiss();
                        } else {
                            AppPrefs prefs = AppPrefs.getInstance(FileManagerActivity.this);
                            prefs.editor.putBoolean("LIKE_STATUS", true);
                            prefs.editor.apply();
                        }
                    }
                });

                // Yes replaces this prompt with a second dialog built from the same layout, whose
                // three buttons are wired to the shared dismiss, rate and exit listeners.
                btnokay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        try {
                            View dialogView = LayoutInflater.from(Objects.requireNonNull(FileManagerActivity.this)).inflate(R.layout.custom_rating_dialogbox, null);
                            final Dialog mdialog = new Dialog(FileManagerActivity.this, R.style.DialogCustomTheme);
                            mdialog.setContentView(dialogView);
                            mdialog.setCancelable(false);

                            TextView txtTitle = mdialog.findViewById(R.id.txt_ratingTitle);
                            TextView txtMsg = mdialog.findViewById(R.id.txt_ratingMsg);
                            Button btnokay = mdialog.findViewById(R.id.btn_okay_rating);
                            Button btncancel = mdialog.findViewById(R.id.btn_cancel_rating);
                            FloatingActionButton btnfabCancel = mdialog.findViewById(R.id.btnCancelfloat);

                            btnfabCancel.setOnClickListener(new DialogDismissListener(FileManagerActivity.this, mdialog));
                            btnokay.setOnClickListener(new RateAppListener(FileManagerActivity.this, mdialog));
                            btncancel.setOnClickListener(new ExitAppListener(FileManagerActivity.this, mdialog));

                            mdialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                // No closes the prompt and opens the feedback dialog that ImageTextHelper builds.
                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ImageTextHelper.getInstance(FileManagerActivity.this).showFeedbackDialog().show();
                    }
                });
                dialog.show();
                // Once the prompt has been shown, StartActivity.currentDate is stored under
                // PREVIOUS_DATE.
                String previousFirstLaunchDate = StartActivity.currentDate;
                AppPrefs appPrefs = AppPrefs.getInstance(FileManagerActivity.this);
                appPrefs.editor.putString("PREVIOUS_DATE", previousFirstLaunchDate);
                appPrefs.editor.apply();
            } else {
                handleBackExit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Makes sure the folder and its .nomedia marker exist, scans the folder, sorts the result and
     * binds it to the RecyclerView through a new adapter. Callers include the rename and delete
     * paths, the permission grant and RescanTask.
     */
    public final void reloadFileList() {
        ImageTextHelper imageTextHelper = ImageTextHelper.getInstance(this);
        File file = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                file = new File(new File(imageTextHelper.context.getExternalCacheDir().getAbsolutePath()).getAbsolutePath() + "/" +
                        "image_to_text_bn" + "/");
            } else {
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/" +
                        "image_to_text_bn");
            }
            Log.d("createFolder", file.getAbsolutePath());
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (file.exists()) {
                // A .nomedia file tells Android's media scanner not to index the folder, which
                // keeps the preview images out of gallery apps.
                File nomedia = new File(file.getAbsolutePath() + "/.nomedia");
                if (!nomedia.exists()) {
                    nomedia.createNewFile();
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fileList = scanFiles(new File(getExternalCacheDir().getAbsolutePath() +
                    "/" +
                    "image_to_text_bn" + "/"));
        } else {
            fileList = scanFiles(new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/" +
                    "image_to_text_bn"));
        }

        // List.sort exists only from API 24, so older devices keep the order in which listFiles
        // returned the files. The comparison ignores case, so "b.txt" comes before "C.txt".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileList.sort(new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    FileItem mo1 = (FileItem) o1;
                    FileItem mo2 = (FileItem) o2;
                    String s1 = mo1.name;
                    String s2 = mo2.name;
                    return s1.compareToIgnoreCase(s2);
                }
            });
        }
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        fileAdapter = new FileListAdapter(fileList, this, this);
        binding.recyclerView.setLayoutManager(llm);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(fileAdapter);
        // The search field is only ever made visible here; an empty list leaves its visibility
        // unchanged.
        if (fileList.size() > 0) {
            binding.searchEditText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the contents of fragment_layout with a PdfPageFragment and hides both capture
     * buttons. commitNow runs the transaction before returning, so the fragment is in place before
     * the container is shown and fragmentVisible switches the back button into its
     * close-the-viewer branch.
     */
    public final void showFragment(String pdfUrl, File file) {
        try {
            FragmentManager fm; //with SupportFragmentManager
            FragmentTransaction txn; //begin the transaction
            PdfPageFragment fr;
            fm = getSupportFragmentManager();
            txn = fm.beginTransaction();
            fr = new PdfPageFragment(pdfUrl, file);
            txn.replace(R.id.fragment_layout, fr);
            txn.commitNow();
            binding.fragmentLayout.setVisibility(View.VISIBLE);
            binding.fabCamera.setVisibility(View.GONE);
            binding.fabGallery.setVisibility(View.GONE);
            fragmentVisible = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works in two passes. The first sorts the plain files into images (.jpg) and documents (.txt
     * or .pdf), and the second builds one FileItem per document, taking the image whose name
     * without its last four characters matches. For example, a.txt, a.pdf and a.jpg give two items
     * that share a.jpg. A null from listFiles, for a missing or unreadable folder, gives an empty
     * list.
     */
    public final List<FileItem> scanFiles(File filesRoot) {
        List<FileItem> items = new ArrayList<>();
        ArrayList<File> imageFiles = new ArrayList<>();
        ArrayList<File> textFiles = new ArrayList<>();
        File[] files = filesRoot.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (!files[i].isDirectory()) {
                    // The extension checks are case-sensitive, so a file named "A.JPG" is neither
                    // an image nor a document here.
                    if (files[i].getName().endsWith(".jpg")) {
                        imageFiles.add(files[i]);
                    }
                    if (files[i].getName().endsWith(".txt")) {
                        textFiles.add(files[i]);
                    }
                    if (files[i].getName().endsWith(".pdf")) {
                        textFiles.add(files[i]);
                    }
                }
            }
            for (int i = 0; i < textFiles.size(); i++) {
                FileItem item = new FileItem();
                item.path = textFiles.get(i).getAbsolutePath();
                item.name = textFiles.get(i).getName();
                String prefName = textFiles.get(i).getName().substring(0, textFiles.get(i).getName().length() - 4);
                for (int x = 0; x < imageFiles.size(); x++) {
                    String imageName = imageFiles.get(x)
                            .getName()
                            .substring(0,
                                    imageFiles.get(x).getName().length() - 4);
                    if (prefName.equals(imageName)) {
                        item.imagePath = imageFiles.get(x).getAbsolutePath();

                    }
                }
                // Every document becomes an item, whether or not an image matched it.
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Request 1000 (gallery) and 1001 (camera) both open the crop screen with guidelines. The
     * gallery hands back the image in the intent data, while the camera wrote into cameraImageUri.
     * The crop screen then answers here with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {


        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK) {
                if (requestCode == 1000) {
                    CropImage.ActivityBuilder cropBuilder = CropImage.activity(data.getData());
                    cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                    cropBuilder.start(this);
                }
                if (requestCode == 1001) {
                    CropImage.ActivityBuilder cropBuilder = CropImage.activity(cameraImageUri);
                    cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                    cropBuilder.start(this);
                }
            }
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                cropResult = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    boolean isSubscribed = AppPrefs.getInstance(this).isSubscribed();
                    Uri resultUri = cropResult.getUri();
                    String returnUri = resultUri.toString();
                    // The cropped image URI is passed to MainActivity as "URI_SCN" only for users
                    // who are not subscribed.
                    if (!isSubscribed) {
                        Intent intentpayment = new Intent(getBaseContext(), MainActivity.class);
                        intentpayment.putExtra("URI_SCN", returnUri);
                        intentpayment.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentpayment);
                    }

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = cropResult.getError();
                    Toast.makeText(this, "ERROR: " + error, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ignored) {
            app.toast.ToastHelper.makeDefaultErrorToast(FileManagerActivity.this,
                    "Error : " + ignored.getMessage().toString(),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        boolean like_status = AppPrefs.getInstance(this).prefs.getBoolean("LIKE_STATUS", true);
        // Leaving the PDF view restarts this activity with a slide-up animation and finishes the
        // current one, which also runs the overridden finish below.
        if (fragmentVisible) {
            binding.fragmentLayout.setVisibility(View.GONE);
            fragmentVisible = false;
            Intent intent = new Intent();
            intent.setClass(this, FileManagerActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slideup, R.anim.keep_activity_static);
            finish();

        } else {
            try {
                if (like_status) {
                    showRatingDialog();
                } else {
                    handleBackExit();
                }
            } catch (Exception ignored) {
                app.toast.ToastHelper.makeDefaultErrorToast(FileManagerActivity.this,
                        "Error : " + ignored.getMessage().toString(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Shared click handler for the two floating buttons. Each one asks AppSetup for the needed
     * permission first and starts its action only if it is already granted; otherwise the user
     * taps again after the grant, except for request code 200, which launches the camera itself in
     * onRequestPermissionsResult.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabCamera:
                if (!AppSetup.getInstance(this).hasCameraPermission()) {
                    AppSetup.getInstance(this).requestCameraPermission();
                } else {
                    launchCamera();
                }
                break;
            case R.id.fabGallery:
                if (!AppSetup.getInstance(this).hasGalleryPermission()) {
                    try {
                        AppSetup.getInstance(this).requestGalleryPermission();
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        // Request code 1000 is the one that onActivityResult sends through the
                        // gallery branch.
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1000);
                    } catch (Exception ignored) {
                        app.toast.ToastHelper.makeErrorToast(FileManagerActivity.this,
                                "Error : " + ignored.getMessage().toString(),
                                Toast.LENGTH_SHORT, true);
                    }
                }
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String msg = "";

        // Code 200 needs two grants, the camera and the storage write, before it launches the
        // camera. Code 400 is the storage request made by onCreate. An empty result array, which
        // Android delivers when the request is interrupted, returns without a message.
        switch (requestCode) {
            case 200:
                try {
                    if (grantResults.length <= 0) {
                        return;
                    }
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean wstorageAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (!cameraAccepted || !wstorageAccepted) {
                        try {
                            msg = getString(R.string.prmsndenied);
                            app.toast.ToastHelper.makeDefaultErrorToast(FileManagerActivity.this, msg, Toast.LENGTH_SHORT).show();
                        } catch (Exception ignored) {
                            app.toast.ToastHelper.makeDefaultErrorToast(FileManagerActivity.this,
                                    "Error : " + ignored.getMessage().toString(),
                                    Toast.LENGTH_LONG).show();
                        }
                        return;
                    }
                    launchCamera();
                    break;
                } catch (Exception ignored) {

                    app.toast.ToastHelper.makeDefaultErrorToast(FileManagerActivity.this,
                            "Error : " + ignored.getMessage().toString(),
                            Toast.LENGTH_LONG).show();
                }
                break;
            case 400:
                try {
                    if (grantResults.length <= 0) {
                        return;
                    }
                    boolean readingAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean wstorageAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (!wstorageAccepted || !readingAccepted) {
                        msg = getString(R.string.prmsndenied);

                    } else {
                        // On Android 11 and later the scan count lives only in preferences and is
                        // reset to 100; older versions go through the file-based
                        // updateScanProgress.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            AppPrefs.getInstance(this).setScanLeft(100);
                        } else {
                            updateScanProgress();
                        }
                        // A granted storage request reloads the list at once, since onCreate
                        // skipped the rescan while access was missing.
                        reloadFileList();
                        return;
                    }

                    app.toast.ToastHelper.makeDefaultErrorToast(FileManagerActivity.this, msg, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {

                    app.toast.ToastHelper.makeDefaultErrorToast(FileManagerActivity.this,
                            "Error : " + ignored.getMessage().toString(),
                            Toast.LENGTH_LONG).show();
                }
        }
    }


    /**
     * Sets up the activity and decides on the first scan. The locale must be applied before
     * setContentView, because views inflated earlier keep the old language's strings.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target first, so a camera result that arrives right after a rebuild
        // still finds its image.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }
        try {
            changeLanguage(AppPrefs.getInstance(this).getCurrentLang(),
                    AppPrefs.getInstance(this).getCurrentLangNo());
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_file_manager);
        binding.setLifecycleOwner(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        fileList = new ArrayList<>();
        selectedFiles = new ArrayList<>();
        scanLeft = AppPrefs.getInstance(this).prefs.getInt("SCAN_LEFT", 0);
        firstRun = AppPrefs.getInstance(this).prefs.getBoolean("FIRST_RUN", true);

        try {
            binding.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        binding.fabGallery.setOnClickListener(this);
        binding.fabCamera.setOnClickListener(this);

        NavigationView navigationView = binding.navView;
        drawerLayout = binding.drawerLayout;
        Toolbar toolbar = binding.toolbar;
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayShowTitleEnabled(false);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // Turn off the drawer indicator and show ic_menu as the home icon instead
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_menu);
        drawerToggle.setToolbarNavigationClickListener(new OpenDrawerListener(FileManagerActivity.this));
        navigationView.setNavigationItemSelectedListener(this);

        PackageInfo pinfo = null;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = pinfo.versionName;
        View layoutHeader = navigationView.getHeaderView(0);
        TextView txt_version = layoutHeader.findViewById(R.id.txt_app_vrsn);
        txt_version.setText(versionName);


        drawerToggle.syncState();
        navigationView.bringToFront();
        // Register the drawer listener
        DrawerStateListener drawerStateListener = new DrawerStateListener(FileManagerActivity.this);
        drawerLayout.addDrawerListener(drawerStateListener);

        // On the first run only the notice dialog appears; the folder scan and the permission
        // request wait for a later launch.
        if (firstRun) {
            try {
                ImageTextHelper.getInstance(this).showNoticeDialog().show();
            } catch (Exception ignored) {
                app.toast.ToastHelper.makeDefaultErrorToast(FileManagerActivity.this,
                        "Error : " + ignored.getMessage().toString(),
                        Toast.LENGTH_LONG).show();
            }
        } else {

            try {
                if (AppSetup.isStorageAvailable() && AppSetup.getInstance(this).hasGalleryPermission()) {
                    // The rescan runs through RescanTask, which puts reloadFileList back on the UI
                    // thread after a short pause.
                    new Thread(new RescanTask()).start();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        ImageTextHelper.getInstance(this).createDataDirectory();
                        boolean isScanning = ImageTextHelper.getInstance(this).hasServiceFile();
                        // Without the service file, the counter file is seeded with the stored
                        // scanLeft, or with 100 when that is zero or less.
                        if (!isScanning) {
                            if (scanLeft > 0) {
                                ImageTextHelper.getInstance(this).writeCount(scanLeft);
                            } else {
                                ImageTextHelper.getInstance(this).writeCount(100);
                            }
                        }
                        int progress = ImageTextHelper.getInstance(this).readCount();
                        // A counter above 100 is reset to 0 before it is copied into preferences:
                        // a file holding 140 leaves SCAN_LEFT at 0.
                        if (progress > 100) {
                            ImageTextHelper.getInstance(this).writeCount(0);
                            progress = 0;
                        }
                        AppPrefs.getInstance(this).setScanLeft(progress);
                    }
                } else {
                    // Ask for storage access
                    AppSetup appSetup = AppSetup.getInstance(this);
                    try {
                        // Request code 400 is handled in onRequestPermissionsResult, which reloads
                        // the list once both permissions are granted.
                        androidx.core.app.ActivityCompat.requestPermissions((Activity) appSetup.context, appSetup.permissions, 400);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The rethrow only reaches the surrounding catch, which logs the
                        // exception, so onCreate still completes.
                        throw e;
                    }
                }

            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

        }

    }

    /** The camera's target outlives this activity when it is rebuilt while the camera app is open. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the saved state has been restored, so the toggle matches whether the drawer
        // was open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to the drawer toggle so that it stays in step with the
        // new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * When the drawer toggle consumes the item the method returns at once; every other case,
     * handled or not, continues on to the superclass call at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            // Let the drawer toggle handle the home button
            if (drawerToggle.onOptionsItemSelected(item)) {
                return true;
            }
            if (item.getItemId() == R.id.deleteSelected) {

                // Each selected document is deleted together with its paired image, if it has one;
                // the results of delete are not checked.
                for (FileItem file : selectedFiles) {
                    new File(file.path).delete();
                    if (file.imagePath != null) {
                        new File(file.imagePath).delete();
                    }
                }
                deleteMenuItem.setVisible(false);
                selectedFiles.clear();
                try {
                    // The 200 ms delay is posted on the main thread's Handler, so the adapter
                    // refresh and the reload run on the UI thread after the deletes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fileAdapter.notifyDataSetChanged();
                            reloadFileList();

                        }
                    }, 200);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

            } else if (item.getItemId() == R.id.language) {

                String languages[] = getResources().getStringArray(R.array.language);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.getlangauge));
                int selectedLang = AppPrefs.getInstance(this).getCurrentLangNo();
                DialogInterface.OnClickListener languageListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Position 0 selects English, position 1 selects Bengali, and any other
                        // position falls back to English while the position itself is still
                        // stored.
                        switch (item) {
                            case 0:
                                changeLanguage("en", item);
                                break;
                            case 1:
                                changeLanguage("bn", item);
                                break;
                            default:
                                changeLanguage("en", item);
                                break;
                        }
                        dialog.dismiss();
                        // Starting a fresh FileManagerActivity inflates its views in the new
                        // locale, because changeLanguage does not touch views that already exist.
                        Intent intent = new Intent(FileManagerActivity.this, FileManagerActivity.class);
                        startActivity(intent);
                    }
                };
                // Single-choice list of languages with the current one checked
                builder.setSingleChoiceItems(languages, selectedLang, languageListener);
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

        } catch (Exception e) {

            Toast.makeText(FileManagerActivity.this,
                    "Error : " + e.getMessage().toString(),
                    Toast.LENGTH_LONG).show();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        languageMenuItem = menu.findItem(R.id.language);
        deleteMenuItem = menu.findItem(R.id.deleteSelected);


        // The language item is made visible only on API 24 and later; on older devices it keeps
        // the visibility that the menu resource gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            languageMenuItem.setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Refreshes scanLeft from the store matching the device's Android version, so a count changed
     * elsewhere is seen when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                scanLeft = AppPrefs.getInstance(FileManagerActivity.this).prefs.getInt("SCAN_LEFT", 0);

            } else {
                scanLeft = ImageTextHelper.getInstance(FileManagerActivity.this).readCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The list is reloaded once the document is gone and before its image is deleted; that order
     * does not matter because only documents become list items. A missing document skips the
     * reload but still tries to delete the image.
     */
    public void deleteFile(FileItem file) {
        selectedFile = file;
        try {
            File txt_file = new File(selectedFile.path);
            if (txt_file.exists()) {
                txt_file.delete();
                reloadFileList();
            }
            File jpg_file = new File(selectedFile.imagePath);
            if (jpg_file.exists()) {
                jpg_file.delete();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

    /**
     * Two back presses within two seconds close every activity in the task through finishAffinity.
     * Presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s show the toast twice, because the
     * posted reset has already cleared exitPending.
     */
    public final void handleBackExit() {
        try {


            if (exitPending) {
                finishAffinity();
            } else {
                exitPending = true;
                Toast.makeText(this, getString(R.string.exitDoublepress), Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every finish of this activity, including the one that closes the PDF view, plays the
     * keep_activity_static and slidedown animations.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.keep_activity_static, R.anim.slidedown);
    }

    /**
     * Normalizes the file-based scan counter and copies it into preferences. A value from 1 to 99
     * is kept. A value of 0 is kept only while the service file exists. Anything else, such as 0
     * with no service file, 150 or -5, becomes 100. The file is read again after writing, so
     * preferences get the value that was actually stored.
     */
    public final void updateScanProgress() {
        ImageTextHelper.getInstance(this).createDataDirectory();
        int progress = ImageTextHelper.getInstance(this).readCount();
        boolean scanActive = ImageTextHelper.getInstance(this).hasServiceFile();
        if (progress < 100 && progress > 0) {
            ImageTextHelper.getInstance(this).writeCount(progress);
        } else if (progress < 100
                && progress == 0
                && scanActive) {
            ImageTextHelper.getInstance(this).writeCount(progress);
        } else {
            ImageTextHelper.getInstance(this).writeCount(100);
        }
        progress = ImageTextHelper.getInstance(this).readCount();
        AppPrefs.getInstance(this).setScanLeft(progress);
    }

    /**
     * Creates an empty MediaStore image entry and asks the camera to write into it. The URI is
     * kept in cameraImageUri so that request 1001 can crop the same image.
     */
    public final void launchCamera() {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Pic");
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image to Text");
            cameraImageUri =
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(cameraIntent, 1001);
        } catch (Exception ignored) {
            app.toast.ToastHelper.makeDefaultErrorToast(FileManagerActivity.this,
                    "Error : " + ignored.getMessage().toString(),
                    Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The 50 ms sleep runs on the worker thread that onCreate starts, and the reload is posted
     * back with runOnUiThread because reloadFileList replaces the RecyclerView's adapter.
     */
    public class RescanTask implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(50);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reloadFileList();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Applies the locale to both the activity's resources and the application's resources, so
     * strings taken from either context match, and then records the language code and list
     * position in AppPrefs. Views that are already on screen keep their text, which is why callers
     * apply it before inflating or restart the activity afterwards.
     */
    public final void changeLanguage(String lang, int langPos) {
        try {
            Resources res = getResources();
            Configuration conf = res.getConfiguration();
            Locale newLocale = new Locale(lang);
            conf.setLocale(newLocale);
            res.updateConfiguration(conf, res.getDisplayMetrics());
            Context context = getApplicationContext();
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(newLocale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            AppPrefs.getInstance(this).setLanguage(lang, langPos);
        } catch (Exception ignored) {
            Toast.makeText(FileManagerActivity.this,
                    "Error : " + ignored.getMessage().toString(),
                    Toast.LENGTH_LONG).show();
        }

    }

}
