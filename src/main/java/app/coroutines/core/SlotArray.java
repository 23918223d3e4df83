/*
 * Bundles a coroutine context with two parallel arrays of the same length and an index counter.
 */
package app.coroutines.core;

import J2.D0_2;
import kotlin.coroutines.CoroutineContext;

public final class SlotArray
{
    public final CoroutineContext context;
    public final Object[] values;
    public final D0_2[] handles;
    /**
     * Starts at zero; nothing in this class changes it.
     */
    public int index;
    
    public SlotArray(final int size, final CoroutineContext context) {
        this.context = context;
        this.values = new Object[size];
        this.handles = new D0_2[size];
    }
}
