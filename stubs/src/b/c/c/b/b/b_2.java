/*
 * Stand-in for ML Kit's TextRecognizer interface (shrunk name b.c.c.b.b.b_2).
 */
package b.c.c.b.b;

public interface b_2 {
}
