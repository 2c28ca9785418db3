/*
 * Screen for editing recognized text beside its source image. onCreate reads a FileItem and the
 * scanned text from the launching Intent, shows them, and wires a floating action menu whose
 * buttons save the text as a .txt or PDF, share it, or copy it. The toolbar's add-image item
 * offers the camera or the gallery. The chosen image URI goes to a builder configured with
 * CropImageView guidelines ON, and the result arriving under request code 203 replaces the
 * displayed image. isFabOpen is the state that onClick, hideFabMenu and onBackPressed share to
 * know whether the menu is expanded.
 */
package com.brivatro.banglaimagetotextocroffline.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Selection;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.binding.ModifyBindingBase;
import app.dialogs.PdfSaveListener;
import app.dialogs.TextSaveListener;
import app.helper.AppPrefs;
import app.helper.AppSetup;
import app.helper.ImageTextHelper;
import app.model.FileItem;
import app.toast.ToastHelper;

import com.brivatro.banglaimagetotextocroffline.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.Locale;

public class EditingActivity extends AppCompatActivity implements View.OnClickListener {

    public ModifyBindingBase binding;
    /**
     * A Boolean wrapper set to false in the constructor. Every check unboxes it, so a null value
     * would throw.
     */
    public Boolean isFabOpen;
    public Animation fabOpenAnim, fabCloseAnim, fabRotateClockAnim,
            fabRotateAntiClockAnim;
    public ClipData clipData;
    public ClipboardManager clipboardManager;
    public ActionBar actionBar;
    public MenuItem addimage;
    public MenuItem language;
    /**
     * imageName holds originalImageName minus its last four characters, and actualimg holds that
     * name plus .jpg; both are set in loadSavedImage.
     */
    public String actualimg;
    public String originalImageName;
    public String filePath;
    public String scannedText;
    public String imageName;
    public File savImage;
    /**
     * Content URI created by openCamera as the camera's output target. The 1001 result reads it
     * back from here, and saveEditedImage resets it to null.
     */
    public Uri path;
    /**
     * Set from every 203 result; saveEditedImage treats a non-null value as a reason to save the
     * displayed image.
     */
    public CropImage.ActivityResult cropResult;
    public FileItem fileItem;

    public EditingActivity(){
        this.isFabOpen = false;
    }

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            path = savedInstanceState.getParcelable("path");
        }

        try {
            // The locale is applied before the layout is inflated, so strings in the layout
            // resolve in the saved language. A failure is only logged, and the screen continues in
            // the current locale.
            applyLocale(AppPrefs.getInstance(EditingActivity.this).getCurrentLang(), AppPrefs.getInstance(EditingActivity.this).getCurrentLangNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_editing);
        binding.setLifecycleOwner(EditingActivity.this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //declare animation
        fabCloseAnim = AnimationUtils.loadAnimation(EditingActivity.this, R.anim.fab_close);
        fabOpenAnim = AnimationUtils.loadAnimation(EditingActivity.this, R.anim.fab_open);
        fabRotateClockAnim = AnimationUtils.loadAnimation(EditingActivity.this, R.anim.fab_rotate_clock);
        fabRotateAntiClockAnim = AnimationUtils.loadAnimation(EditingActivity.this, R.anim.fab_rotate_anticlock);

        //set onClick Listener
        binding.floatMenu.fabMain.setOnClickListener(this);
        binding.floatMenu.fabReload.setOnClickListener(this);
        binding.floatMenu.fabClear.setOnClickListener(this);
        binding.floatMenu.fabCopy.setOnClickListener(this);
        binding.floatMenu.fabShare.setOnClickListener(this);
        binding.floatMenu.fabPdf.setOnClickListener(this);
        binding.floatMenu.fabTxt.setOnClickListener(this);
        // Only the copy, share, pdf and txt buttons are used here. The hidden and change buttons
        // and their labels are removed from the layout with GONE, and the txt label is given the
        // changesave text.
        binding.floatMenu.labelClear.setVisibility(View.GONE);
        binding.floatMenu.labelReload.setVisibility(View.GONE);
        binding.floatMenu.fabClear.setVisibility(View.GONE);
        binding.floatMenu.fabReload.setVisibility(View.GONE);
        binding.floatMenu.labelTxt.setText(getString(R.string.changesave));

        //get image and text from intent
        fileItem = (FileItem) getIntent().getSerializableExtra("SCANNED_IMG_TEXT");
        scannedText = getIntent().getStringExtra("SCANNED_TEXT");
        // The Intent must carry a FileItem under SCANNED_IMG_TEXT. Without one, fileItem is null,
        // this read throws NullPointerException, and onCreate fails.
        originalImageName = fileItem.name;
        File myDir = null;
        String mFileName = "/image_to_text_bn";
        myDir = new File(mFileName);
        // On API 30 and above the image folder lies under the app's external cache directory, and
        // below that under the external storage root. For example, a cache directory of /x/cache
        // gives /x/cache/image_to_text_bn.
        filePath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? getExternalCacheDir().getAbsolutePath() + myDir.getAbsolutePath() :
                Environment.getExternalStorageDirectory() + myDir.getAbsolutePath();
        // loadSavedImage needs both filePath and originalImageName, so it must run after they are
        // set. It runs only when the FileItem has a non-empty imagePath.
        if (!TextUtils.isEmpty(fileItem.imagePath)){
            loadSavedImage();
        }
        binding.textEditor.setText(scannedText);
        binding.fileNameText.setText(originalImageName);
        setSupportActionBar(binding.toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    // Shows the opened file's name, and the previously saved image that belongs to it, if any.
    public final void loadSavedImage() {
        binding.fileNameText.setText(originalImageName);
        // Drops the last four characters as the extension. For example, scan1.txt becomes scan1,
        // and the image looked up is filePath/scan1.jpg. A name shorter than four characters
        // throws StringIndexOutOfBoundsException. If the file is missing, the image view keeps
        // whatever the layout gave it.
        imageName = originalImageName.substring(0, originalImageName.length() - 4);
        actualimg = imageName + ".jpg";
        savImage = new File(filePath + "/" + actualimg);
        if (savImage.exists()){
            binding.imageView.setImageURI(Uri.fromFile(savImage));
        }
    }

    /**
     * Sets the locale on both the activity's and the application's Resources, so strings fetched
     * through either context follow it. Then it stores lang and langNo in AppPrefs; langNo is only
     * passed through. Any failure shows a toast instead of propagating.
     */
    public final void applyLocale (String lang, int langNo) {
        try {
            Resources res = getResources();
            // Change locale settings in the app.
            DisplayMetrics dm = res.getDisplayMetrics();
            android.content.res.Configuration conf = res.getConfiguration();
            Locale loc = new Locale(lang);
            conf.setLocale(loc);
            res.updateConfiguration(conf, dm);


            Resources resngt = getApplicationContext().getResources();
            DisplayMetrics dmngt = resngt.getDisplayMetrics();
            android.content.res.Configuration confngt = resngt.getConfiguration();
            confngt.setLocale(loc);
            resngt.updateConfiguration(confngt, dmngt);
            AppPrefs.getInstance(EditingActivity.this).setLanguage(lang, langNo);
        }
        catch (Exception e) {
            Toast.makeText(this, "Error : " + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        // fab_main expands the menu only when it is closed, returning early. When the menu is
        // already open, fab_main falls through to hideFabMenu at the end. The four action buttons
        // also end there, so the menu collapses after each one, even when validation fails. Any
        // other id returns without touching the menu.
        switch (v.getId()) {
            case R.id.fab_main:
                if (!isFabOpen) {
                    isFabOpen = true;
                    binding.floatMenu.labelTxt.setVisibility(View.VISIBLE);
                    binding.floatMenu.labelShare.setVisibility(View.VISIBLE);
                    binding.floatMenu.labelPdf.setVisibility(View.VISIBLE);
                    binding.floatMenu.labelCopy.setVisibility(View.VISIBLE);
                    binding.floatMenu.fabTxt.startAnimation(fabOpenAnim);
                    binding.floatMenu.fabPdf.startAnimation(fabOpenAnim);
                    binding.floatMenu.fabShare.startAnimation(fabOpenAnim);
                    binding.floatMenu.fabCopy.startAnimation(fabOpenAnim);
                    binding.floatMenu.fabMain.startAnimation(fabRotateClockAnim);
                    binding.floatMenu.fabTxt.setClickable(true);
                    binding.floatMenu.fabPdf.setClickable(true);
                    binding.floatMenu.fabShare.setClickable(true);
                    binding.floatMenu.fabCopy.setClickable(true);
                    return;
                }
                break;
            case R.id.fabtxt:
                // validateNotEmpty returns true for empty text, hence the negation. It is
                // evaluated first, so the empty-text error appears even when
                // AppSetup.canSaveFile() would refuse the save.
                if (!(validateNotEmpty(binding.textEditor.getText().toString().trim())) && AppSetup.canSaveFile()) {
                    try {
                        String text = binding.textEditor.getText().toString().trim();
                        AlertDialog.Builder builders = new AlertDialog.Builder(EditingActivity.this);
                        final View dialogV = LayoutInflater.from(EditingActivity.this).inflate(R.layout.file_name_dialog, null);
                        final EditText fileName = dialogV.findViewById(R.id.dialogEdttxtFileName);
                        TextView txt = dialogV.findViewById(R.id.txtfilenamedialog);
                        txt.setText(getString(R.string.rename));
                        String str = originalImageName;
                        // Prefills the rename field with originalImageName minus its last four
                        // characters and places the cursor at the end. TextSaveListener receives
                        // the EditText itself, not its current text.
                        String remLen = str.substring(0, str.length() - 4);
                        fileName.setText(remLen);
                        int pos = fileName.length();
                        Selection.setSelection(fileName.getText(), pos);
                        TextView filelocation = dialogV.findViewById(R.id.dialogtxtFileloc);
                        File myDirs = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                            myDirs = new File(getExternalCacheDir().getAbsolutePath() + "/image_to_text_bn" + "/");
                        else
                            myDirs = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/image_to_text_bn" + "/");
                        // mkdir creates only the last directory level, and its boolean result is
                        // ignored, so a folder that already exists does not stop the dialog.
                        myDirs.mkdir();
                        String fileLocation = getString(R.string.fileLoc) + myDirs.getAbsolutePath();
                        filelocation.setText(fileLocation);
                        builders.setView(dialogV);
                        builders.setPositiveButton(getString(R.string.AlartPositiveButton), new TextSaveListener(EditingActivity.this, myDirs, text, fileName));
                        AlertDialog alert = builders.create();
                        alert.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastHelper.makeDefaultErrorToast(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.fabpdf:
                try {
                    // The PDF flow has no empty-text check. It passes the editor's trimmed text,
                    // the rename field and the directory to PdfSaveListener, and any failure is
                    // only logged.
                    String pdftext = binding.textEditor.getText().toString().trim();
                    AlertDialog.Builder builders = new AlertDialog.Builder(EditingActivity.this);
                    final View dialogV = LayoutInflater.from(EditingActivity.this).inflate(R.layout.file_name_dialog, null);
                    final EditText fileName = dialogV.findViewById(R.id.dialogEdttxtFileName);
                    String str = originalImageName;
                    String remLen = str.substring(0, str.length() - 4);
                    fileName.setText(remLen);
                    int pos = fileName.length();
                    Selection.setSelection(fileName.getText(), pos);
                    TextView filelocation = dialogV.findViewById(R.id.dialogtxtFileloc);
                    File myDirs = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        myDirs = new File(getExternalCacheDir().getAbsolutePath() + "/image_to_text_bn" + "/");
                    else
                        myDirs = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/image_to_text_bn" + "/");
                    myDirs.mkdir();
                    String fileLocation = getString(R.string.fileLoc) + myDirs.getAbsolutePath();
                    filelocation.setText(fileLocation);
                    builders.setView(dialogV);
                    builders.setPositiveButton(getString(R.string.AlartPositiveButton), new PdfSaveListener(EditingActivity.this, fileName, myDirs, pdftext));
                    AlertDialog alert = builders.create();
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.fabshare:
                try {
                    String sharetxt = binding.textEditor.getText().toString().trim();
                    // Shares through a chooser as a plain-text ACTION_SEND; empty text shows the
                    // editor error instead.
                    if (!(validateNotEmpty(sharetxt))) {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shareBody));
                        i.putExtra(Intent.EXTRA_TEXT, sharetxt);
                        startActivity(Intent.createChooser(i, "Share with"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.fabcopy: {
                String scannedtext = binding.textEditor.getText().toString().trim();
                if (!(validateNotEmpty(scannedtext))) {
                    // A clipboard failure gives a failure toast with the exception message instead
                    // of propagating.
                    try {
                        clipData = ClipData.newPlainText("text", scannedtext);
                        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(clipData);
                        Toast.makeText(getApplicationContext(), getString(R.string.txtCopySuccess), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), getString(R.string.txtCopyFailed) + e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            default:
                return;
        }
        hideFabMenu();
    }

    /**
     * Returns true when the text is empty, and in that case also marks the editor with an error
     * and moves focus to it. Callers pass trimmed text, so input of only whitespace counts as
     * empty.
     */
    public final boolean validateNotEmpty(String text){
        if (text.isEmpty()) {
            binding.textEditor.setError(getString(R.string.validation));
            binding.textEditor.requestFocus();
            return true;
        }else
            return false;
    }

    /**
     * Item 0 is the camera and item 1 the gallery, matching the which values checked below. When a
     * permission is missing, only the request is made here; onRequestPermissionsResult opens the
     * camera or the gallery after a grant.
     */
    public final void showImageSourceDialog() {
        try {
            final String[] items = {getString(R.string.camera), getString(R.string.gallary)};
            AlertDialog.Builder dia = new AlertDialog.Builder(EditingActivity.this);
            dia.setTitle(getString(R.string.imageselect));
            dia.setItems(items, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogItem, int which) {

                    if (which == 0) {
                        //Permission Here
                        if (!AppSetup.getInstance(EditingActivity.this).hasCameraPermission()) {
                            AppSetup.getInstance(EditingActivity.this).requestCameraPermission();
                        } else {
                            openCamera();
                        }

                    }
                    if (which == 1) {
                        //Permission Here
                        if (!AppSetup.getInstance(EditingActivity.this).hasGalleryPermission()) {
                            try {
                                AppSetup.getInstance(EditingActivity.this).requestGalleryPermission();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            openGallery();
                        }
                    }
                }
            });
            AlertDialog alert = dia.create();
            alert.show();
        } catch (Exception e) {
            ToastHelper.makeDefaultErrorToast(EditingActivity.this, "Error : " + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // While the menu is expanded, back only collapses it; otherwise it starts
            // FileManagerActivity.
            if (isFabOpen) {
                hideFabMenu();
            } else {
                super.onBackPressed();
                Intent intent = new Intent(getApplicationContext(), FileManagerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }catch (Exception e1){
            e1.printStackTrace();
        }
    }

    /**
     * Reverses the open branch in onClick. Labels become INVISIBLE rather than GONE, the buttons
     * play the close animation and stop being clickable, and isFabOpen is reset so the next tap on
     * the main button opens the menu again.
     */
    public final void hideFabMenu() {
        binding.floatMenu.labelTxt.setVisibility(View.INVISIBLE);
        binding.floatMenu.labelShare.setVisibility(View.INVISIBLE);
        binding.floatMenu.labelPdf.setVisibility(View.INVISIBLE);
        binding.floatMenu.labelCopy.setVisibility(View.INVISIBLE);
        binding.floatMenu.fabTxt.startAnimation(fabCloseAnim);
        binding.floatMenu.fabPdf.startAnimation(fabCloseAnim);
        binding.floatMenu.fabShare.startAnimation(fabCloseAnim);
        binding.floatMenu.fabCopy.startAnimation(fabCloseAnim);
        binding.floatMenu.fabMain.startAnimation(fabRotateAntiClockAnim);
        binding.floatMenu.fabTxt.setClickable(false);
        binding.floatMenu.fabPdf.setClickable(false);
        binding.floatMenu.fabShare.setClickable(false);
        binding.floatMenu.fabCopy.setClickable(false);
        isFabOpen = false;

    }

    /**
     * Static, so the activity is passed in explicitly. The last four characters are taken as the
     * extension, and only .pdf or .txt names are shortened; for example, notes.pdf gives notes,
     * and any other name leaves saveName empty. A bitmap is saved only when a camera URI, a crop
     * result or an image path exists. The image view's drawable must then be a BitmapDrawable, or
     * the cast throws. The grayscale copy is what gets saved, and path is cleared afterwards.
     */
    public static void saveEditedImage(EditingActivity activity, String originalImageName) {
        String saveName = "";
        String fileExtension = originalImageName.substring(originalImageName.length() - 4);
        if (fileExtension.equals(".pdf") || fileExtension.equals(".txt")){
            saveName = originalImageName.substring(0, originalImageName.length() - 4);
        }
        if (activity.path != null || activity.cropResult != null || activity.fileItem.imagePath != null) {
            Bitmap image = ((BitmapDrawable) activity.binding.imageView.getDrawable()).getBitmap();
            Bitmap result = ImageTextHelper.toGrayscale(image);
            ImageTextHelper.getInstance(activity).saveBitmap(result, saveName);
            activity.path = null;
            Log.d("resultImage", "uri section");
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Request 1000 brings the gallery pick in data.getData(), and request 1001 the camera
        // output already stored in path. Both go to a builder whose guidelines are set to ON,
        // started from this activity. Code 203 is handled for any result code, so cropResult is
        // reassigned even when the result is not RESULT_OK.
        CropImageView.Guidelines mode = CropImageView.Guidelines.ON;
        try {
            super.onActivityResult(requestCode, resultCode, data);

            if (resultCode == RESULT_OK) {
                if (requestCode == 1000) {
                    CropImage.ActivityBuilder cropBuilder = CropImage.activity(data.getData());
                    cropBuilder.setGuidelines(mode);
                    cropBuilder.start(this);
                }
                if (requestCode == 1001) {
                    CropImage.ActivityBuilder cropBuilder = CropImage.activity(path);
                    cropBuilder.setGuidelines(mode);
                    cropBuilder.start(this);
                }
            }
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                cropResult = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = cropResult.getUri();
                    // Clearing the image first forces a reload, because ImageView ignores
                    // setImageURI when the URI equals the current one.
                    binding.imageView.setImageURI(null);
                    binding.imageView.setImageURI(resultUri);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // Result code 204 is reported with the message of cropResult.d.
                    ToastHelper.makeDefaultErrorToast(EditingActivity.this, "Error : " + cropResult.getError().getMessage().toString(), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e1) {
            ToastHelper.makeDefaultErrorToast(EditingActivity.this, "Error : " + e1.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inserts an empty MediaStore image entry and passes its URI as EXTRA_OUTPUT, so the camera
     * writes the picture there. The URI is kept in path because the 1001 result has no other way
     * to find it.
     */
    public final void openCamera() {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Pic");
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image to Text");
            path = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, path);
            startActivityForResult(camera, 1001);
        } catch (Exception e) {
            ToastHelper.makeDefaultErrorToast(EditingActivity.this, "Error : " + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /** The camera's target outlives this activity when it is rebuilt while the camera app is open. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("path", path);
    }

    public final void openGallery() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                    1000);
        } catch (Exception e) {
            ToastHelper.makeDefaultErrorToast(EditingActivity.this, "Error : " + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Reuses menu_main: addimage is tinted white and shown, and the language item is hidden on
        // this screen.
        addimage = menu.findItem(R.id.addimage);
        addimage.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        addimage.setVisible(true);
        language = menu.findItem(R.id.language);
        language.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == R.id.addimage) {
                showImageSourceDialog();
            } else if (id == android.R.id.home) {
                Intent intent = new Intent(this, FileManagerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e1) {
            ToastHelper.makeDefaultErrorToast(EditingActivity.this, "Error : " + e1.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is inspected, and an empty array, which Android delivers when the
        // request is interrupted, does nothing. Code 200 continues to openCamera and 400 to
        // openGallery; a denial shows the prmsndenied toast.
        switch (requestCode) {
            case 200:
                try {
                    if (grantResults.length > 0) {
                        boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                        boolean readAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                        if (cameraAccepted && readAccepted) {
                            openCamera();
                        } else {
                            ToastHelper.makeDefaultErrorToast(EditingActivity.this, getString(R.string.prmsndenied), Toast.LENGTH_SHORT).show();

                        }
                    }
                } catch (Exception e1) {
                    ToastHelper.makeDefaultErrorToast(EditingActivity.this, "Error : " + e1.getMessage().toString(), Toast.LENGTH_LONG).show();
                }
                break;
            case 400:
                try {
                    if (grantResults.length > 0) {
                        boolean storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                        if (storageAccepted) {
                            openGallery();
                        } else {
                            ToastHelper.makeDefaultErrorToast(EditingActivity.this, getString(R.string.prmsndenied), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e1) {
                    ToastHelper.makeDefaultErrorToast(EditingActivity.this, "Error : " + e1.getMessage().toString(), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
