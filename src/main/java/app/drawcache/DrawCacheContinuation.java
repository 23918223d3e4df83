/*
 * Keeps the state of a suspended DrawCache.draw call so it can continue: the resumed result, a
 * step label, and slots for a cache node and a draw cache.
 */
package app.drawcache;

import androidx.compose.ui.draw.CacheDrawModifierNode;

public final class DrawCacheContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CacheDrawModifierNode cacheNode;
    public Object data;
    public DrawCache draw;
    public int label;
    public final DrawCache owner;

    public DrawCacheContinuation(DrawCache drawCache, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = drawCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // The sign bit is set before draw is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.owner.draw(null, this);
    }
}
