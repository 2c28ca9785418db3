/*
 * Stand-in for Play services' TaskExecutors (shrunk name b.c.a.b.g.h): a is the main thread.
 */
package b.c.a.b.g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class h {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;
}
