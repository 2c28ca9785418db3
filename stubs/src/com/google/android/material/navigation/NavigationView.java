/*
 * Stand-in for material's NavigationView: a vertical LinearLayout whose children (the header
 * layout) sit in the header container h.c.
 */
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class NavigationView extends LinearLayout {

    /** The menu presenter; c is its header container. */
    public final Presenter h = new Presenter(this);
    public a_2 listener;

    /** OnNavigationItemSelectedListener */
    public interface a_2 {
    }

    public static class Presenter {
        public final ViewGroup c;

        public Presenter(ViewGroup headers) {
            this.c = headers;
        }
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigationItemSelectedListener(a_2 listener) {
        this.listener = listener;
    }
}
