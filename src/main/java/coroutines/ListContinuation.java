/*
 * Carries the state of a suspending call over an item list across suspensions. That state is the
 * list with its index and size, plus the chain, binding, resolver and options.
 */
package coroutines;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import request.RequestOptions;

import app.dispatch.Binding;
import resolve.Resolver;

public final class ListContinuation extends ContinuationImpl {
    public RequestChain chain;
    public Binding binding;
    public Resolver resolver;
    public RequestOptions options;
    public List items;
    public int index;
    public int size;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        // Re-enters c_2.u with four nulls and this continuation as the last argument.
        return com.bumptech.glide.c_2.u(null, null, null, null, this);
    }

    public ListContinuation(Continuation completion) {
        super(completion);
    }
}
