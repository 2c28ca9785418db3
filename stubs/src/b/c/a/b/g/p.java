/*
 * Stand-in for Play services' success completion listener (shrunk name b.c.a.b.g.p): hands a
 * successful task's result to the listener on its executor.
 */
package b.c.a.b.g;

import java.util.concurrent.Executor;

public class p<T> {
    public final Executor executor;
    public final e_2<T> listener;

    public p(Executor executor, e_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void c(u<T> task) {
        if (task.error == null) {
            executor.execute(() -> listener.b(task.result));
        }
    }
}
