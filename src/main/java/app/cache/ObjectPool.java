/*
 * Keeps up to 10 spare objects in a deque guarded by the deque's own lock, and hands one out or
 * makes a new PooledEntry when the deque is empty.
 */
package app.cache;

import app.pool.PoolItem;
import app.util.HexChars;

import java.util.ArrayDeque;

public final class ObjectPool {
    public final ArrayDeque pool;

    public ObjectPool(int mode) {
        // Mode 1 starts with a zero-capacity deque, and any other mode uses the default capacity.
        switch (mode) {
            case 1: {
                // Reading the field makes sure HexChars is initialized
                char[] hexDigits = HexChars.HEX_DIGITS;
                pool = new ArrayDeque<>(0);
                return;
            }
            default:
                pool = new ArrayDeque<>();
                return;
        }
    }

    public PooledEntry obtain() {
        PooledEntry holder;
        synchronized (pool) {
            holder = (PooledEntry) pool.poll();
        }
        return holder != null ? holder : new PooledEntry();
    }

    public void release(PooledEntry holder) {
        synchronized (pool) {
            // Entries past the tenth are dropped, so the pool never grows beyond 10.
            if (pool.size() < 10) {
                pool.offer(holder);
            }
        }
    }

    public synchronized void recycle(PoolItem item) {
        // References are cleared before pooling so a pooled item keeps no old values alive.
        item.first = null;
        item.second = null;
        synchronized (pool) {
            if (pool.size() < 10) {
                pool.offer(item);
            }
        }
    }
}
