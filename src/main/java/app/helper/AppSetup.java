/*
 * Checks and requests runtime permissions, and reports storage and network state, through one
 * shared instance tied to the last context passed to getInstance. Instance methods act on that
 * kept context. The static network and setup checks read the shared instance, so they report false
 * until some caller has used getInstance. Both request methods cast the kept context to Activity,
 * so it must be an activity before either is called, or the cast throws.
 */
package app.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import androidx.core.app.ActivityCompat;

/**
 * Permission and device checks for the screen that last asked. Camera requests use code 200 and
 * storage requests code 400.
 */
public class AppSetup {
    /**
     * Public so the test set-up can reset it to null before each test, as a new process would have
     * it.
     */
    public static AppSetup instance;
    public Context context;
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public AppSetup(Context context) {
        this.context = context;
    }

    /**
     * A new context replaces the kept one, so requests go to the screen that asks.
     */
    public static synchronized AppSetup getInstance(Context context) {
        // Contexts are compared by reference, so a different object, even a rebuilt copy of the
        // same screen, gets a fresh helper.
        if (instance == null || instance.context != context) {
            instance = new AppSetup(context);
        }
        return instance;
    }

    public boolean isGranted(String[] wanted) {
        for (String permission : wanted) {
            // Stops at the first permission not granted; an empty array yields true.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean hasCameraPermission() {
        return isGranted(cameraPermissions);
    }

    public void requestCameraPermission() {
        ActivityCompat.requestPermissions((Activity) context, cameraPermissions, 200);
    }

    public boolean hasGalleryPermission() {
        return isGranted(permissions);
    }

    public void requestGalleryPermission() {
        ActivityCompat.requestPermissions((Activity) context, permissions, 400);
    }

    /**
     * The storage permissions are held.
     */
    public boolean isReady() {
        return hasGalleryPermission();
    }

    public static boolean isNetworkAvailable() {
        if (instance == null) {
            return false;
        }
        // An absent active network and one that is not connected both give false.
        ConnectivityManager manager = (ConnectivityManager) instance.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Storage is mounted and the storage permissions are held.
     */
    public static boolean canSaveFile() {
        return isSetupComplete();
    }

    public static boolean isSetupComplete() {
        // Evaluated left to right: with storage unmounted the instance is never read, and with no
        // instance false is returned before isReady runs.
        return isStorageAvailable() && instance != null && instance.isReady();
    }
}
