/*
 * Stand-in for material's NavigationView: a vertical LinearLayout whose children are its header
 * views.
 */
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class NavigationView extends LinearLayout {

    public OnNavigationItemSelectedListener listener;

    public interface OnNavigationItemSelectedListener {
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any child counts as a header here, while androidx excludes its menu views.
     */
    public View getHeaderView(int index) {
        return getChildAt(index);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
