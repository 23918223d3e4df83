/*
 * Serves two roles. As a Function1 it runs a cleanup chosen by kind. As an OkHttp Callback it
 * resumes the stored continuation with the response, or with a value built from the failure.
 */
package frame.dispatch;

import coroutines.core.DpInsets;

import com.bumptech.glide.c_2;

import kotlin.Unit;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import kotlin.jvm.functions.Function1;

// Processes OkHttp response callbacks and completes coroutine continuations.
public final class OkHttpContinuation implements Function1, Callback {
    /**
     * 0 posts a frame request removal, 1 posts a frame callback removal, and any other value
     * cancels the Call held in owner.
     */
    public final int kind;
    public final Object owner;
    public final Object continuation;

    public OkHttpContinuation(int i, Object obj, Object continuation) {
        this.kind = i;
        this.owner = obj;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        switch (this.kind) {
            case 0:
                FrameHost host = (FrameHost) this.owner;
                // The removal is posted to the host's handler rather than done here, so it runs on
                // that handler's thread.
                host.handler.post(new PendingFrameRemoval(host, (FrameRequest) this.continuation));
                return Unit.INSTANCE;
            case 1:
                FrameHost host2 = (FrameHost) this.owner;
                host2.handler.post(new FrameCancelTask(host2, (FrameRequestCallback) this.continuation));
                return Unit.INSTANCE;
            default:
                // Any Throwable from cancel is swallowed, so invoke returns Unit on every path.
                try {
                    ((Call) this.owner).cancel();
                    return Unit.INSTANCE;
                } catch (Throwable unused) {
                    return Unit.INSTANCE;
                }
        }
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        // A call that was already cancelled does not resume the continuation with its exception.
        if (!call.isCanceled()) {
            ((DpInsets) continuation).resumeWith(c_2.f(exception));
        }
    }

    /**
     * The Callback methods treat the third constructor argument as the continuation to resume,
     * whatever the kind is.
     */
    @Override
    public void onResponse(Call call, Response response) {
        ((DpInsets) continuation).resumeWith(response);
    }
}
