/*
 * Stand-in for androidx's Fragment: the lifecycle calls that FragmentTransaction and
 * FragmentManager make, its activity and its arguments.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public Activity activity;
    public Bundle arguments;

    /**
     * Arguments are stored at any time here, while androidx throws IllegalStateException once the
     * fragment is added and its state saved.
     */
    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public void onAttach(Activity activity) {
        this.activity = activity;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    public void onDetach() {
        activity = null;
    }

    public final Activity getActivity() {
        return activity;
    }
}
