/*
 * Holds the state of a suspended CallFactoryNetworkClient.execute call between resumptions: its
 * saved fields, the resumed result in input, and a label.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import okhttp3.Call;

public final class FetchContinuation extends ContinuationImpl
{
    public Object savedValue;
    public Object input;
    public Call.Factory callFactory;
    public int label;
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // The sign bit is set on label before execute is re-entered with null arguments and this
        // object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return CallFactoryNetworkClient.execute(null, null, null, this);
    }
    
    public FetchContinuation(final Continuation continuation) {
        super(continuation);
    }
}
