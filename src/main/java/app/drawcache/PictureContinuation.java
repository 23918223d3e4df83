/*
 * Keeps the state of a suspended DrawCache.capturePicture call: the resumed result, a step label
 * and a Picture slot.
 */
package app.drawcache;

import android.graphics.Picture;

public final class PictureContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object data;
    public Picture picture;
    public int label;
    public final DrawCache owner;

    public PictureContinuation(DrawCache drawCache, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = drawCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        this.label |= Integer.MIN_VALUE;
        // Resuming goes through the static capturePicture with owner, not through a method on this
        // object.
        return DrawCache.capturePicture(this.owner, this);
    }
}
