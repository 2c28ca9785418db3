/*
 * Stand-in for appcompat's AppCompatActivity: a framework Activity whose toolbar becomes the
 * framework action bar, with the members this app calls.
 */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class AppCompatActivity extends Activity implements LifecycleOwner {

    public final FragmentManager fragments = new FragmentManager(this);

    public Lifecycle.State state = Lifecycle.State.INITIALIZED;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        // Wraps even a null framework bar, where appcompat returns null when there is no action
        // bar.
        return new ActionBar(getActionBar());
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    public void onStart() {
        super.onStart();
        state = Lifecycle.State.STARTED;
    }

    @Override
    public void onResume() {
        super.onResume();
        state = Lifecycle.State.RESUMED;
    }

    @Override
    public void onStop() {
        super.onStop();
        state = Lifecycle.State.CREATED;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragments.dispatchDestroy();
        state = Lifecycle.State.DESTROYED;
    }

    @Override
    public Lifecycle getLifecycle() {
        return new Lifecycle() {
            // Observers are dropped, whereas appcompat's lifecycle notifies them of each state
            // change; only getCurrentState follows the activity.
            @Override
            public void addObserver(LifecycleObserver observer) {
            }

            @Override
            public void removeObserver(LifecycleObserver observer) {
            }

            @Override
            public State getCurrentState() {
                return state;
            }
        };
    }
}
