/*
 * Holds the locals of Dispatcher.dispatch across a suspension so that dispatch can pick them up
 * again when the coroutine resumes. These locals are the dispatcher, request, binding, value,
 * resolver, options and index.
 */
package coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import request.RequestData;
import request.RequestOptions;

import app.dispatch.Binding;
import resolve.Resolver;

public final class DispatchContinuation extends ContinuationImpl {
    public Dispatcher dispatcher;
    public RequestData request;
    public Binding binding;
    public Object value;
    public Resolver resolver;
    public RequestOptions options;
    public int index;
    public Object result;
    public int label;
    public final Dispatcher owner;

    public DispatchContinuation(Dispatcher dispatcher, ContinuationImpl completion) {
        super(completion);
        owner = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        // Only this continuation carries data on re-entry; the five other arguments are passed as
        // null.
        return owner.dispatch(null, null, null, null, null, this);
    }
}
