/*
 * Stand-in for appcompat's ActionBarDrawerToggle: the toolbar's navigation button toggles the
 * drawer, or calls the toolbar navigation listener once the drawer indicator is off.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle {
    public final Activity activity;
    public final DrawerLayout drawer;
    public final Toolbar toolbar;
    /** The home indicator shown when the drawer indicator is off. */
    public Drawable homeAsUpIndicator;
    public boolean drawerIndicatorEnabled = true;
    /** Whether homeAsUpIndicator was set by the app rather than taken from the theme. */
    public boolean hasCustomUpIndicator;
    public View.OnClickListener toolbarNavigationClickListener;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openRes, int closeRes) {
        this.activity = activity;
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.homeAsUpIndicator = getThemeUpIndicator();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerIndicatorEnabled) {
                    toggle();
                } else if (toolbarNavigationClickListener != null) {
                    toolbarNavigationClickListener.onClick(v);
                }
            }
        });
    }

    public void setDrawerIndicatorEnabled(boolean enabled) {
        if (drawerIndicatorEnabled != enabled) {
            setActionBarUpIndicator(enabled ? getThemeUpIndicator() : homeAsUpIndicator);
            drawerIndicatorEnabled = enabled;
        }
    }

    /** A missing drawable gives the theme's indicator back. */
    public void setHomeAsUpIndicator(int resId) {
        Drawable indicator = activity.getResources().getDrawable(resId);
        hasCustomUpIndicator = indicator != null;
        homeAsUpIndicator = hasCustomUpIndicator ? indicator : getThemeUpIndicator();
        if (!drawerIndicatorEnabled) {
            setActionBarUpIndicator(homeAsUpIndicator);
        }
    }

    public void setToolbarNavigationClickListener(View.OnClickListener listener) {
        toolbarNavigationClickListener = listener;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (!hasCustomUpIndicator) {
            homeAsUpIndicator = getThemeUpIndicator();
        }
        syncState();
    }

    /** Toggles the drawer for the home item while the drawer indicator is on. */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home && drawerIndicatorEnabled) {
            toggle();
            return true;
        }
        return false;
    }

    public void setActionBarUpIndicator(Drawable indicator) {
        toolbar.setNavigationIcon(indicator);
    }

    public Drawable getThemeUpIndicator() {
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
        Drawable indicator = a.getDrawable(0);
        a.recycle();
        return indicator;
    }

    /** Opens the drawer when closed, closes it when open. */
    public void toggle() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START);
        }
    }

    public void syncState() {
        setActionBarUpIndicator(drawerIndicatorEnabled ? getThemeUpIndicator() : homeAsUpIndicator);
    }
}
