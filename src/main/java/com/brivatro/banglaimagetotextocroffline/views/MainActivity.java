/*
 * Turns a chosen image into editable text and offers ways to export it. The menu opens a
 * camera-or-gallery dialog; the picked image goes through the cropper, and the crop result
 * (request 203) sets sourceUri and calls recognizeText. recognizeText shows the image, converts it
 * to grayscale and runs ML Kit text recognition, whose listener fills resultText. The floating
 * button menu, tracked by fabMenuOpen, offers copy, share, PDF or TXT save, reload and clear, all
 * reading resultText. A language pick updates both resource sets, is stored in AppPrefs and
 * relaunches the screen.
 */
package com.brivatro.banglaimagetotextocroffline.views;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.binding.OfflineBindingBase;
import app.dialogs.MainPdfSaveListener;
import app.dialogs.MainTextSaveListener;
import app.helper.AppPrefs;
import app.helper.AppSetup;
import app.helper.ImageTextHelper;

import com.brivatro.banglaimagetotextocroffline.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled from the crop result intent on request 203; its URI feeds recognition and its error
     * value feeds the failure toast.
     */
    public CropImage.ActivityResult cropResult;
    /**
     * The image recognizeText loads; it comes from a successful crop or the URI_SCN extra, and
     * clear leaves it set so reload can reuse it.
     */
    public Uri sourceUri;
    /**
     * Created in onCreate; dismissed when recognized text arrives or the crop fails.
     */
    public ProgressDialog progressDialog;
    public OfflineBindingBase binding;
    /**
     * Grayscale copy of the displayed image; this copy, not the view's image, is what gets
     * recognized.
     */
    public Bitmap bitmap;
    /**
     * True while the action labels are visible and the small buttons clickable; onClick and
     * onBackPressed branch on it.
     */
    public Boolean fabMenuOpen = false;
    public Animation fabOpenAnimation, fabCloseAnimation, fabRotateClockAnimation, fabRotateAntiClockAnimation;
    public ClipData clipData;
    public ClipboardManager clipboardManager;
    public MenuItem addImageMenuItem, languageMenuItem;
    /**
     * MediaStore entry made before the camera starts; the camera writes into it and the 1001
     * result crops it, so it must still be set when the result returns.
     */
    public Uri photoUri;
    public ActionBar actionBar;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Loads sourceUri into the image view and reads the bitmap back from the view's drawable, so
     * the view is how the URI gets decoded. Recognized text arrives later in the listener, not as
     * a return value, so resultText changes only when that callback runs. Any exception while
     * loading or starting recognition, such as a drawable that is not a BitmapDrawable, is caught
     * and shown as a long toast.
     */
    public final void recognizeText() {
        try {
            binding.imageView.setImageURI(sourceUri);
            bitmap = ((BitmapDrawable) binding.imageView.getDrawable()).getBitmap();
            bitmap = ImageTextHelper.toGrayscale(bitmap);
            // A fresh recognizer is built on every call; none is kept between reloads.
            TextRecognizer textRecognizer = TextRecognition.getClient(new TextRecognizerOptions.Builder().build());
            InputImage image = InputImage.fromBitmap(bitmap, 0);
            Task<Text> result = textRecognizer.process(image);
            OnSuccessListener<Text> successListener = new OnSuccessListener<Text>() {
                @Override
                public void onSuccess(Text visionText) {
                    // The full recognized string is shown as one piece, and the field is
                    // re-enabled because clear disables it.
                    String blocks = visionText.getText();

                    binding.resultText.setText(blocks);
                    binding.resultText.setEnabled(true);
                    progressDialog.dismiss();
                    Log.d("bitmapMLTextGoog", "bitmap: " + blocks);
                }
            };
            // deliver the recognized text to the listener on the main thread
            result.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
            result.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    progressDialog.dismiss();
                    app.toast.ToastHelper.makeDefaultErrorToast(MainActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Every failure in the synchronous part ends here, so the user sees the exception
            // message rather than a crash.
            app.toast.ToastHelper.makeDefaultErrorToast(MainActivity.this, "Error : " + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a two-item chooser; index 0 leads to the camera and index 1 to the gallery. Each
     * branch first checks its permission through AppSetup and either requests it or opens the
     * source directly. The answer to a permission request is handled in
     * onRequestPermissionsResult, which opens the matching source if it was granted.
     */
    public final void showImageSourceDialog() {
        try {
            // The order of these two strings must match the index checks 0 and 1 below.
            String[] imageSource = {getString(R.string.camera), getString(R.string.gallary)};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.imageselect));
            builder.setItems(imageSource, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    if (i == 0) {
                        if (!AppSetup.getInstance(MainActivity.this).hasCameraPermission()) {
                            AppSetup.getInstance(MainActivity.this).requestCameraPermission();
                        } else {
                            openCamera();
                        }
                    }
                    if (i == 1) {

                        if (!AppSetup.getInstance(MainActivity.this).hasGalleryPermission()) {
                            try {
                                AppSetup.getInstance(MainActivity.this).requestGalleryPermission();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            openGallery();
                        }
                    }
                }
            });
            builder.create().show();
        } catch (Exception e) {
            app.toast.ToastHelper.makeDefaultErrorToast(MainActivity.this, "Error : " + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inserts an empty image record first and passes its URI as EXTRA_OUTPUT, so the camera writes
     * the full picture there. The result returns under request code 1001.
     */
    public final void openCamera() {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Pic");
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image to Text");
            // photoUri is kept in the field because the camera result intent is not used to find
            // the picture.
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 1001);
        } catch (Exception e) {
            app.toast.ToastHelper.makeDefaultErrorToast(MainActivity.this, "Error : " + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /** The camera's target outlives this activity when it is rebuilt while the camera app is open. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    /**
     * Opens a chooser for any image type; the pick returns under request code 1000 with the image
     * URI in the result data.
     */
    public final void openGallery() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1000);
        } catch (Exception e) {
            app.toast.ToastHelper.makeDefaultErrorToast(MainActivity.this, "Error : " + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK) {
              if (requestCode == 1000) {
                 // Only the gallery result carries the image URI in data; the camera branch below
                 // uses photoUri instead.
                 Uri selectedImage = data.getData();
                 CropImage.ActivityBuilder crop = CropImage.activity(selectedImage);
                 // The same cropper option is set for both sources, so gallery and camera images
                 // crop alike.
                 crop.setGuidelines(CropImageView.Guidelines.ON);
                 crop.start(MainActivity.this);
             }

            if (requestCode == 1001) {
                CropImage.ActivityBuilder crop = CropImage.activity(photoUri);
                crop.setGuidelines(CropImageView.Guidelines.ON);
                crop.start(MainActivity.this);
              }
            }
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // Read before the result code is checked so that the 204 branch can report the
                // crop's error.
                cropResult = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    sourceUri = cropResult.getUri();
                    // Both branches run recognizeText; subscription status changes only whether an
                    // exception is also caught here, and recognizeText already catches its own.
                    if (!AppPrefs.getInstance(MainActivity.this).isSubscribed()) {
                        try {
                            recognizeText();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        recognizeText();
                    }

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // Shows the error value from the crop result and closes the progress dialog.
                    Toast.makeText(this, "ERROR: " + cropResult.getError(), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            app.toast.ToastHelper.makeDefaultErrorToast(MainActivity.this, "Error : " + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
        try {
            setAppLanguage(AppPrefs.getInstance(MainActivity.this).getCurrentLang(), AppPrefs.getInstance(MainActivity.this).getCurrentLangNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Inflates the layout and returns the binding that every other method reaches its views
        // through.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setLifecycleOwner(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        progressDialog = new ProgressDialog(this);
        fabCloseAnimation = AnimationUtils.loadAnimation(this, R.anim.fab_close);
        fabOpenAnimation = AnimationUtils.loadAnimation(this, R.anim.fab_open);
        fabRotateClockAnimation = AnimationUtils.loadAnimation(this, R.anim.fab_rotate_clock);
        fabRotateAntiClockAnimation = AnimationUtils.loadAnimation(this, R.anim.fab_rotate_anticlock);
        binding.fabLayout.fabMain.setOnClickListener(this);
        binding.fabLayout.fabClear.setOnClickListener(this);
        binding.fabLayout.fabReload.setOnClickListener(this);
        binding.fabLayout.fabCopy.setOnClickListener(this);
        binding.fabLayout.fabShare.setOnClickListener(this);
        binding.fabLayout.fabPdf.setOnClickListener(this);
        binding.fabLayout.fabTxt.setOnClickListener(this);
        // Any extras at all are taken to mean an image URI string under URI_SCN; that image is
        // recognized at once, with no crop step.
        if (getIntent().getExtras() != null) {
            sourceUri = Uri.parse(getIntent().getStringExtra("URI_SCN"));
            recognizeText();
        }
        setSupportActionBar(binding.toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);//Enable home button
        actionBar.setHomeButtonEnabled(true);
        // Home taps arrive as android.R.id.home in onOptionsItemSelected, which opens
        // FileManagerActivity.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        actionBar.setDisplayShowTitleEnabled(false);
    }


    @Override
    public void onClick(View view) {
        String InputText;
        switch (view.getId()) {
            case R.id.fab_main:
                if (!fabMenuOpen) {
                    fabMenuOpen = true;
                    binding.fabLayout.labelTxt.setVisibility(View.VISIBLE);
                    binding.fabLayout.labelPdf.setVisibility(View.VISIBLE);
                    binding.fabLayout.labelShare.setVisibility(View.VISIBLE);
                    binding.fabLayout.labelCopy.setVisibility(View.VISIBLE);
                    binding.fabLayout.labelReload.setVisibility(View.VISIBLE);
                    binding.fabLayout.labelClear.setVisibility(View.VISIBLE);
                    binding.fabLayout.fabTxt.startAnimation(fabOpenAnimation);
                    binding.fabLayout.fabPdf.startAnimation(fabOpenAnimation);
                    binding.fabLayout.fabShare.startAnimation(fabOpenAnimation);
                    binding.fabLayout.fabCopy.startAnimation(fabOpenAnimation);
                    binding.fabLayout.fabReload.startAnimation(fabOpenAnimation);
                    binding.fabLayout.fabClear.startAnimation(fabOpenAnimation);
                    binding.fabLayout.fabMain.startAnimation(fabRotateClockAnimation);
                    binding.fabLayout.fabTxt.setClickable(true);
                    binding.fabLayout.fabPdf.setClickable(true);
                    binding.fabLayout.fabShare.setClickable(true);
                    binding.fabLayout.fabCopy.setClickable(true);
                    binding.fabLayout.fabReload.setClickable(true);
                    binding.fabLayout.fabClear.setClickable(true);
                    return;
                }
                break;
            // Unlike copy, share and TXT, this path has no empty-text check. It builds a dialog
            // with a file-name field and a folder label, and hands the current text and folder to
            // MainPdfSaveListener for the positive button.
            case R.id.fabpdf:
                try {
                    InputText = binding.resultText.getText().toString();
                    AlertDialog.Builder pdfDialog = new AlertDialog.Builder(this);
                    View view1 = LayoutInflater.from(MainActivity.this).inflate(R.layout.file_name_dialog, null);
                    EditText fileName;
                    TextView fileLoc;
                    File path;
                    fileName = view1.findViewById(R.id.dialogEdttxtFileName);
                    fileLoc = view1.findViewById(R.id.dialogtxtFileloc);
                    // From Android 11 on, the folder sits in the app's external cache directory;
                    // earlier versions use a folder at the external storage root.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        path = new File(getExternalCacheDir().getAbsolutePath() + "/image_to_text_bn/");
                    } else {
                        path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/image_to_text_bn/");
                    }
                    // mkdir makes only the last folder level and its result is not checked, so an
                    // existing folder is fine.
                    path.mkdir();
                    fileLoc.setText(getString(R.string.fileLoc) + path.getAbsolutePath());
                    pdfDialog.setView(view1);
                    pdfDialog.setPositiveButton(getString(R.string.AlartPositiveButton), new MainPdfSaveListener(MainActivity.this, fileName, path, InputText));
                    pdfDialog.create().show();
                } catch (Exception e) {
                    e.printStackTrace();
                } break;
            case R.id.fabreload:
                // Reload needs either an image in the view or a remembered sourceUri. After clear
                // the view is empty but sourceUri remains, so reload still re-recognizes the last
                // image.
                if (binding.imageView.getDrawable() == null && sourceUri == null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Scanningfailed), Toast.LENGTH_SHORT).show();
                } else {
                    recognizeText();
                }
                hideFabMenu();
                break;
            case R.id.fabclear:
                // Empties the text and image and disables the field until the next recognition;
                // sourceUri is kept.
                binding.resultText.setText("");
                binding.imageView.setImageURI(null);
                binding.resultText.setEnabled(false);
                break;
            case R.id.fabcopy:
                // Text is trimmed first, so whitespace-only text counts as empty and nothing is
                // copied.
                InputText = binding.resultText.getText().toString().trim();
                if (!validateText(InputText)) {
                    try {
                        // create a new clipboard item holding the recognized text
                        clipData = ClipData.newPlainText("text", InputText);
                        // grab the clipboard from the system to our localized variable
                        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                        // add the clip data to the clipboard (which saves it for the user)
                        clipboardManager.setPrimaryClip(clipData);
                        Toast.makeText(getApplicationContext(), getString(R.string.txtCopySuccess), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), getString(R.string.txtCopyFailed) + e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.fabshare:
                try {
                    InputText = binding.resultText.getText().toString().trim();
                    // The recognized text is sent as the body and a string resource as the
                    // subject, through a chooser.
                    if (!validateText(InputText)) {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shareBody));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, InputText);
                        startActivity(Intent.createChooser(sendIntent, "Share with"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.fabtxt:
                InputText = binding.resultText.getText().toString().trim();
                // TXT saving also requires AppSetup.isNetworkAvailable(); without a connection the
                // button does nothing visible. Otherwise it builds the same dialog as PDF but
                // passes MainTextSaveListener.
                if (!validateText(InputText)) {
                    if (AppSetup.isNetworkAvailable()) {
                        try {
                            InputText = binding.resultText.getText().toString().trim();
                            AlertDialog.Builder txtDialog = new AlertDialog.Builder(this);
                            View view1 = LayoutInflater.from(MainActivity.this).inflate(R.layout.file_name_dialog, null);
                            EditText fileName;
                            TextView fileLoc;
                            File path;
                            fileName = view1.findViewById(R.id.dialogEdttxtFileName);
                            fileLoc = view1.findViewById(R.id.dialogtxtFileloc);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                                path = new File(getExternalCacheDir().getAbsolutePath() + "/image_to_text_bn/");
                            } else {
                                path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/image_to_text_bn/");
                            }
                            path.mkdir();
                            fileLoc.setText(getString(R.string.fileLoc) + path.getAbsolutePath());
                            txtDialog.setView(view1);
                            txtDialog.setPositiveButton(getString(R.string.AlartPositiveButton), new MainTextSaveListener(MainActivity.this, fileName, path, InputText));
                            txtDialog.create().show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            app.toast.ToastHelper.makeDefaultErrorToast(MainActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            default:
                return;
        }
        hideFabMenu();
    }
    /**
     * Returns true when the text is empty, so true means invalid and callers proceed only on
     * false. For example, "  " trimmed by a caller becomes "", which marks the field with an
     * error, focuses it and returns true.
     */
    public final boolean validateText(String text) {
        if (text.isEmpty()) {
            binding.resultText.setError(getString(R.string.validation));
            binding.resultText.requestFocus();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Mirrors the open branch of onClick: hides the labels, plays the close and counter-rotation
     * animations, makes the small buttons unclickable and clears fabMenuOpen.
     */
    public final void hideFabMenu() {
        binding.fabLayout.labelTxt.setVisibility(View.INVISIBLE);
        binding.fabLayout.labelPdf.setVisibility(View.INVISIBLE);
        binding.fabLayout.labelShare.setVisibility(View.INVISIBLE);
        binding.fabLayout.labelCopy.setVisibility(View.INVISIBLE);
        binding.fabLayout.labelReload.setVisibility(View.INVISIBLE);
        binding.fabLayout.labelClear.setVisibility(View.INVISIBLE);
        binding.fabLayout.fabTxt.startAnimation(fabCloseAnimation);
        binding.fabLayout.fabPdf.startAnimation(fabCloseAnimation);
        binding.fabLayout.fabShare.startAnimation(fabCloseAnimation);
        binding.fabLayout.fabCopy.startAnimation(fabCloseAnimation);
        binding.fabLayout.fabReload.startAnimation(fabCloseAnimation);
        binding.fabLayout.fabClear.startAnimation(fabCloseAnimation);
        binding.fabLayout.fabMain.startAnimation(fabRotateAntiClockAnimation);
        binding.fabLayout.fabTxt.setClickable(false);
        binding.fabLayout.fabPdf.setClickable(false);
        binding.fabLayout.fabShare.setClickable(false);
        binding.fabLayout.fabCopy.setClickable(false);
        binding.fabLayout.fabReload.setClickable(false);
        binding.fabLayout.fabClear.setClickable(false);
        fabMenuOpen = false;
    }

    /**
     * Sets the locale on both the activity's and the application's resources, so strings fetched
     * through either context follow it. Views already inflated keep their text, which is why the
     * language dialog starts a new MainActivity afterwards. The index is stored with the code and
     * later read back as the dialog's current selection.
     */
    public final void setAppLanguage(String language, int index) {
        try {
            Resources res = getResources();
            Configuration conf = res.getConfiguration();
            Locale locale = new Locale(language);
            conf.setLocale(locale);
            res.updateConfiguration(conf, res.getDisplayMetrics());
            Resources resources = getApplicationContext().getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            AppPrefs.getInstance(MainActivity.this).setLanguage(language, index);
        } catch (Exception e) {
            Toast.makeText(MainActivity.this,"Error : "+e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        if (fabMenuOpen) {
            hideFabMenu();
        } else {
            try {
                Intent intent = new Intent(getApplicationContext(), FileManagerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                app.toast.ToastHelper.makeDefaultErrorToast(MainActivity.this, "Error : " + e.getMessage().toString(), Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu_main, menu);
            languageMenuItem = menu.findItem(R.id.language);
            addImageMenuItem = menu.findItem(R.id.addimage);
            addImageMenuItem.getIcon()
                    .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            addImageMenuItem.setVisible(true);
            AppPrefs.getInstance(MainActivity.this).isSubscribed();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                languageMenuItem.setVisible(false);
            }
        } catch (Exception e) {
            app.toast.ToastHelper.makeDefaultErrorToast(MainActivity.this, "Error : " + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == R.id.addimage) {
                showImageSourceDialog();
            } else if (item.getItemId() == R.id.language) {
                // Index 0 maps to "en" and index 1 to "hi"; any other index falls back to "en".
                final String[] language = {"English", "हिंदी"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.getlangauge));
                // The stored index is the one written by setAppLanguage; StartActivity stores -1.
                int currentLangNo = AppPrefs.getInstance(MainActivity.this).getCurrentLangNo();
                DialogInterface.OnClickListener languageListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        setAppLanguage("en", which);
                                        break;
                                    case 1:
                                        setAppLanguage("hi", which);
                                        break;
                                    default:
                                        setAppLanguage("en", which);
                                        break;
                                }
                                dialog.dismiss();
                                // A new MainActivity is started so its layout is inflated under
                                // the new locale; this instance is not finished.
                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        };
                builder.setSingleChoiceItems(language, currentLangNo, languageListener);
                builder.create().show();
            }
        } catch (Exception e) {
            app.toast.ToastHelper.makeDefaultErrorToast(MainActivity.this, "Error : " + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }
        // Checked outside the try, so home is handled even if one of the branches above failed.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, FileManagerActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Toast toastMsg;
        try {
            switch (requestCode) {
                case 200: {
                    if (grantResults.length <= 0)
                        return;
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (cameraAccepted && storageAccepted) {
                        openCamera();
                    } else {
                        toastMsg = app.toast.ToastHelper.makeDefaultErrorToast(MainActivity.this, getString(R.string.prmsndenied), Toast.LENGTH_SHORT);
                        toastMsg.show();
                    }
                }
                break;
                case 400: {
                    if (grantResults.length == 0)
                        return;
                    boolean readAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (readAccepted) {
                        openGallery();
                    } else {
                        toastMsg = Toast.makeText(MainActivity.this, getString(R.string.prmsndenied), Toast.LENGTH_SHORT);
                        toastMsg.show();
                    }
                }
                break;
            }
        } catch (Exception e) {
             app.toast.ToastHelper.makeDefaultErrorToast(MainActivity.this, "Error : " + e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }

    }
}
