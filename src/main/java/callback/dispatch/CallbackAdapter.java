/*
 * Routes a GraphRequest completion to one of two handler calls, chosen by the kind fixed at
 * construction. Both calls receive the stored list and the response unchanged.
 */
package callback.dispatch;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.util.List;

public final class CallbackAdapter implements GraphRequest.Callback {
    public final int kind;
    public final List items;

    public CallbackAdapter(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse graphResponse) {
        // Kind 0 goes to ANRHandler; any other value, negative ones included, takes the default
        // branch.
        switch (this.kind) {
            case 0:
                ANRHandler.b(this.items, graphResponse);
                return;
            default:
                ((CrashHandler.Companion) null).a(this.items, graphResponse);
                return;
        }
    }
}
