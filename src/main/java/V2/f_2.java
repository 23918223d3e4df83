/*
 * Declares eight methods for querying an f_2 by int index, plus an inline flag and a kind.
 */
package V2;

public interface f_2 {
    boolean b();

    int c();

    String d(int p0);

    f_2 e(int p0);

    String f();

    boolean g(int p0);

    M.g getKind();

    boolean isInline();
}
