/*
 * Stand-in for androidx's FragmentTransaction: replace() records what a container is to show,
 * commitNow() does it at once.
 */
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentTransaction {
    public final FragmentManager manager;
    public int containerId;
    public Fragment fragment;

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    /** Attaches the fragment and creates its view in the container. */
    public void commitNow() {
        ViewGroup container = manager.activity.findViewById(containerId);
        manager.added.add(fragment);
        fragment.onAttach(manager.activity);
        View view = fragment.onCreateView(LayoutInflater.from(manager.activity), container, null);
        container.removeAllViews();
        container.addView(view);
        fragment.onViewCreated(view, null);
    }
}
