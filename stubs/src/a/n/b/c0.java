/*
 * Stand-in for androidx's FragmentManager (shrunk name a.n.b.c0): the activity its fragments go to.
 */
package a.n.b;

import android.app.Activity;

public class c0 {
    public final Activity activity;

    public c0(Activity activity) {
        this.activity = activity;
    }
}
