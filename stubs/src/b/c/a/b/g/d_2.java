/*
 * Stand-in for Play services' OnFailureListener (shrunk name b.c.a.b.g.d_2).
 */
package b.c.a.b.g;

public interface d_2 {
    /** onFailure */
    void a(Exception e);
}
