/*
 * Stand-in for appcompat's AppCompatActivity (shrunk name a.b.c.i): a framework Activity whose
 * toolbar becomes the framework action bar, with the members this app calls.
 */
package a.b.c;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class i extends Activity implements LifecycleOwner {

    /** The back dispatcher: with no callbacks of its own, a() runs the plain Activity back handling. */
    public final BackDispatcher g = new BackDispatcher();

    public final a.n.b.c0 fragments = new a.n.b.c0(this);

    public Lifecycle.State state = Lifecycle.State.INITIALIZED;

    public class BackDispatcher {
        public void a() {
            i.super.onBackPressed();
        }
    }

    /** setSupportActionBar */
    public void y(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar */
    public a_2 u() {
        return new a_2(getActionBar());
    }

    /** getSupportFragmentManager */
    public a.n.b.c0 p() {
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
