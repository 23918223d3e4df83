/*
 * Keeps the work item and dispatcher of WorkItem.run across a suspension and resumes run on the
 * owning work item.
 */
package coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunContinuation extends ContinuationImpl {
    public WorkItem workItem;
    public Dispatcher dispatcher;
    public Object result;
    public int label;
    public final WorkItem owner;

    public RunContinuation(WorkItem workItem, ContinuationImpl completion) {
        super(completion);
        owner = workItem;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        // run takes only the continuation, so every saved value travels on this object.
        return owner.run(this);
    }
}
