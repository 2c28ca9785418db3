/*
 * Stand-in for ML Kit's TextRecognizerOptions (shrunk name b.c.c.b.b.e.a_2).
 */
package b.c.c.b.b.e;

import java.util.concurrent.Executor;

public class a_2 {
    public final Executor executor;

    public a_2(Executor executor) {
        this.executor = executor;
    }
}
