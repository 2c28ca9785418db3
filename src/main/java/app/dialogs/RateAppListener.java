/*
 * Click handler that opens the app's store page. It tries the market: scheme first and falls back
 * to the web URL if no app handles it. When the market link opens, the dialog is closed five
 * seconds later, the task is backgrounded and the activity's affinity is finished.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;

public class RateAppListener implements View.OnClickListener {
    private final FileManagerActivity activity;
    private final Dialog dialog;

    public RateAppListener(FileManagerActivity activity, Dialog d) {
        this.activity = activity;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ activity.getPackageName())));
            // new Handler() binds to the calling thread's looper, which is the main thread inside
            // a click callback. The delay of 5000 ms gives the store page time to come up before
            // the app closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    activity.moveTaskToBack(true);
                    activity.finishAffinity();
                }
            }, 5000);
        } catch (ActivityNotFoundException e) {
            // In this fallback branch the dialog stays open and the app is not closed.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }

    }
}
