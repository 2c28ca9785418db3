/*
 * Stand-in for appcompat's ActionBar (shrunk name a.b.c.a_2), over the framework ActionBar.
 */
package a.b.c;

import android.app.ActionBar;

public class a_2 {
    public final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void n(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setHomeButtonEnabled */
    public void s(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    /** setDisplayShowTitleEnabled */
    public void o(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }

    /** hide */
    public void f() {
        bar.hide();
    }

    public void setHomeAsUpIndicator(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }
}
