/*
 * Stand-in for appcompat's ActionBarDrawerToggle (shrunk name a.b.c.c_2): the toolbar's navigation
 * button toggles the drawer, or calls the listener i once the drawer indicator is off.
 */
package a.b.c;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class c_2 {
    /** The context the toggle was made for. */
    public final Activity b_4;
    public final DrawerLayout drawer;
    public final Toolbar toolbar;
    /** The home indicator shown when the drawer indicator is off. */
    public Drawable d;
    /** Whether the drawer indicator is enabled. */
    public boolean e = true;
    /** Whether d is a custom indicator rather than the theme's. */
    public boolean f;
    /** Called on a navigation click while the drawer indicator is off. */
    public View.OnClickListener i;

    public c_2(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openRes, int closeRes) {
        this.b_4 = activity;
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.d = e();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (e) {
                    i();
                } else if (i != null) {
                    i.onClick(v);
                }
            }
        });
    }

    /** Sets the indicator shown on the toolbar's navigation button. */
    public void f(Drawable indicator, int contentDescription) {
        toolbar.setNavigationIcon(indicator);
    }

    /** The theme's up indicator. */
    public Drawable e() {
        TypedArray a = b_4.obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
        Drawable indicator = a.getDrawable(0);
        a.recycle();
        return indicator;
    }

    /** Opens the drawer when closed, closes it when open. */
    public void i() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START);
        }
    }

    public void syncState() {
        f(e ? e() : d, 0);
    }
}
