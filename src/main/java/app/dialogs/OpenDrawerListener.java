package app.dialogs;

import android.view.Gravity;
import android.view.View;

import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;

/**
 * Click handler that opens the activity's navigation drawer from the left. Gravity.LEFT is
 * absolute, so the drawer stays on the left even in right-to-left layouts.
 */
public class OpenDrawerListener implements View.OnClickListener{

    private final FileManagerActivity activity;

    public OpenDrawerListener(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.openDrawer(Gravity.LEFT);
    }
}
