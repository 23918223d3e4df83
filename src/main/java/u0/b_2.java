/*
 * Wraps a non-null object as a signature. Digest bytes come from the object's toString, encoded
 * with the charset e_2.a, while equality and hash code go to the wrapped object itself.
 */
package u0;

import Z.e_2;

import java.security.MessageDigest;

import v0.h;

public final class b_2 implements e_2 {
    public final Object b;

    public b_2(Object obj) {
        h.c(obj, "Argument must not be null");
        b = obj;
    }

    @Override
    public final void b(MessageDigest digest) {
        // Objects that print the same add identical bytes to the digest even when their equals
        // says they differ.
        digest.update(b.toString().getBytes(e_2.a));
    }

    @Override
    public final boolean equals(Object o) {
        // Only another b_2 can be equal, and the result is the wrapped objects' equals, which
        // keeps it consistent with hashCode.
        if (o instanceof b_2) {
            b_2 other = (b_2) o;
            return b.equals(other.b);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return b.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + b + "}";
    }
}
