/*
 * Stateless signature with one shared instance b. Its b(digest) leaves the digest unchanged, and
 * it has no equals override, so only the same instance compares equal.
 */
package u0;

import Z.e_2;

import java.security.MessageDigest;

public final class a_2 implements e_2 {
    public static final a_2 b = new a_2();

    // Adds nothing to the digest.
    @Override
    public final void b(MessageDigest digest) {}

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
