/*
 * Holds the locals of the static Dispatcher.execute across a suspension so that execute can carry
 * on with them when it is resumed. These locals are the pipeline, request, binding, value,
 * resolver, options and index.
 */
package coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import pipeline.Pipeline;

import request.RequestData;
import request.RequestOptions;

import app.dispatch.Binding;
import resolve.Resolver;

public final class ExecuteContinuation extends ContinuationImpl {
    public Dispatcher dispatcher;
    public Pipeline pipeline;
    public RequestData request;
    public Binding binding;
    public Object value;
    public Resolver resolver;
    public RequestOptions options;
    public int index;
    public Object result;
    public int label;
    public final Dispatcher owner;

    public ExecuteContinuation(Dispatcher dispatcher, ContinuationImpl completion) {
        super(completion);
        owner = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the state machine as resumed before re-entering it
        label |= 0x80000000;
        // Because execute is static, the owning dispatcher goes in as the first argument; the
        // remaining six arguments are passed as null.
        return Dispatcher.execute(owner, null, null, null, null, null, null, this);
    }
}
