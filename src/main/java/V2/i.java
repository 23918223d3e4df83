/*
 * Holds one shared instance, c, of this empty M.g subtype.
 */
package V2;

public final class i extends M.g {
    public static final i c = new i();
}
