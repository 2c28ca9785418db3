/*
 * Keeps the activity's action bar in step with its navigation drawer. Each drawer state change
 * resyncs the drawer toggle. The home indicator shows a back arrow while the drawer is open and a
 * menu icon once it closes.
 */
package app.dialogs;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.brivatro.banglaimagetotextocroffline.R;
import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;

public class DrawerStateListener implements DrawerLayout.DrawerListener{
    private final FileManagerActivity activity;

    public DrawerStateListener(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // Called on every state change (idle, dragging, settling), so the toggle icon matches even
        // after a swipe that was not started from the toggle.
        activity.drawerToggle.syncState();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);

    }
}
