/*
 * Stand-in for androidx's fragment transaction (shrunk name a.n.b.a_2): f() records a replace of a
 * container's content, d() commits it at once.
 */
package a.n.b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class a_2 {
    public final c0 manager;
    public int containerId;
    public Fragment fragment;

    public a_2(c0 manager) {
        this.manager = manager;
    }

    /** doAddOp: op 2 replaces what the container shows. */
    public void f(int containerId, Fragment fragment, String tag, int op) {
        this.containerId = containerId;
        this.fragment = fragment;
    }

    /** commitNow: attaches the fragment and creates its view in the container. */
    public void d() {
        ViewGroup container = manager.activity.findViewById(containerId);
        manager.added.add(fragment);
        fragment.onAttach(manager.activity);
        View view = fragment.onCreateView(LayoutInflater.from(manager.activity), container, null);
        container.removeAllViews();
        container.addView(view);
        fragment.onViewCreated(view, null);
    }
}
