/*
 * Stand-in for androidx's FragmentManager: the activity its fragments go to, and the fragments it
 * destroys with that activity.
 */
package androidx.fragment.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public final Activity activity;
    public final List<Fragment> added = new ArrayList<>();

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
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
