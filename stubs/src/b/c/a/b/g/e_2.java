/*
 * Stand-in for Play services' OnSuccessListener (shrunk name b.c.a.b.g.e_2).
 */
package b.c.a.b.g;

public interface e_2<T> {
    /** onSuccess */
    void b(T result);
}
