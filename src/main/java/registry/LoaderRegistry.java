/*
 * Maps each model, data and resource class triple to a LoadChain held in an ArrayMap, storing a
 * shared placeholder chain whenever null is registered so no triple is ever mapped to null.
 */
package registry;

import androidx.collection.ArrayMap;

import engine.DecodeChain;
import engine.LoadChain;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import keys.ClassTripleKey;

import transcode.Transcoder;

public final class LoaderRegistry {

    /**
     * Writes in register lock on this map itself; androidx ArrayMap is not thread-safe, so any
     * other access needs the same monitor.
     */
    public final ArrayMap entries = new ArrayMap();

    public final AtomicReference pendingRef = new AtomicReference();

    /**
     * The placeholder uses Object.class for every type and holds one DecodeChain with an empty
     * list and Transcoder(0); one instance is shared by all null registrations.
     */
    public static final LoadChain emptyEntry = new LoadChain(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                    new DecodeChain(
                            Object.class,
                            Object.class,
                            Object.class,
                            Collections.emptyList(),
                            new Transcoder(0),
                            null)),
            null);

    public final void register(
            final Class modelClass,
            final Class dataClass,
            final Class resourceClass,
            LoadChain entry) {
        synchronized (entries) {
            entries.put(
                    new ClassTripleKey(
                            modelClass,
                            dataClass,
                            resourceClass
                    ),
                    entry == null? emptyEntry: entry);
        }
    }
}
