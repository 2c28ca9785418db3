/*
 * Stand-in for Play services' Task (shrunk name b.c.a.b.g.u): completed once with a result or an
 * error; its queued listeners hear of it when it completes.
 */
package b.c.a.b.g;

import java.util.ArrayList;
import java.util.List;

public class u<T> {
    /** The listener queue. */
    public final Queue b_4 = new Queue();
    public final List<d_2> failureListeners = new ArrayList<>();
    public boolean complete;
    public T result;
    public Exception error;

    public class Queue {
        public final List<p<T>> listeners = new ArrayList<>();

        public synchronized void a(p<T> listener) {
            listeners.add(listener);
        }

        public void flush() {
            List<p<T>> ready;
            synchronized (this) {
                ready = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (p<T> listener : ready) {
                listener.c(u.this);
            }
        }
    }

    public void setResult(T result) {
        this.result = result;
        finish();
    }

    public void setError(Exception error) {
        this.error = error;
        finish();
    }

    public void finish() {
        synchronized (this) {
            complete = true;
        }
        i();
    }

    /** flushIfComplete */
    public void i() {
        List<d_2> failed = new ArrayList<>();
        synchronized (this) {
            if (!complete) {
                return;
            }
            if (error != null) {
                failed.addAll(failureListeners);
            }
            failureListeners.clear();
        }
        b_4.flush();
        for (d_2 listener : failed) {
            h.a.execute(() -> listener.a(error));
        }
    }

    /** addOnFailureListener, on the main thread */
    public u<T> a(d_2 listener) {
        synchronized (this) {
            failureListeners.add(listener);
        }
        i();
        return this;
    }
}
