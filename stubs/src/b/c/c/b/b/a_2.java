/*
 * Stand-in for ML Kit's Text result (shrunk name b.c.c.b.b.a_2): b is the whole recognised text.
 */
package b.c.c.b.b;

public class a_2 {
    public final String b;

    public a_2(String text) {
        this.b = text;
    }
}
