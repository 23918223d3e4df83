/*
 * Pairs a MessageDigest with a Hasher; CacheKeyFactory takes these from its pool and feeds keys
 * into the digest.
 */
package app.cache;

import app.util.Hasher;
import app.util.HasherProvider;

import java.security.MessageDigest;

public final class DigestHolder implements HasherProvider {
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }

    public final Hasher hasher = new Hasher();

    @Override
    public final Hasher getHasher() {
        return hasher;
    }
}
