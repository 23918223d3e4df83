/*
 * Holds two separate shared instances, c and d, of this M.g subtype.
 */
package V2;

public final class c_2 extends M.g {
    public static final c_2 c = new c_2();
    public static final c_2 d = new c_2();
}
