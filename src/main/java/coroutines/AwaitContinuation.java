/*
 * Keeps the work item and resume state of Dispatcher.await across a suspension and re-enters await
 * with itself once the result arrives.
 */
package coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitContinuation extends ContinuationImpl {
    public WorkItem workItem;
    public Object result;
    public int label;
    public final Dispatcher owner;

    public AwaitContinuation(Dispatcher dispatcher, ContinuationImpl completion) {
        super(completion);
        owner = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with the sign bit leaves the lower bits of label unchanged.
        label |= 0x80000000;
        return owner.await(null, this);
    }
}
