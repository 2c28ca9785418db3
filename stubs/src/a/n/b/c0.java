/*
 * Stand-in for androidx's FragmentManager (shrunk name a.n.b.c0): the activity its fragments go to,
 * and the fragments it destroys with that activity.
 */
package a.n.b;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class c0 {
    public final Activity activity;
    public final List<Fragment> added = new ArrayList<>();

    public c0(Activity activity) {
        this.activity = activity;
    }

    /** Called from the activity's onDestroy. */
    public void dispatchDestroy() {
        for (Fragment fragment : added) {
            fragment.onDestroy();
            fragment.onDetach();
        }
        added.clear();
    }
}
