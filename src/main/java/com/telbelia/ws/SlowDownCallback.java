/*
 * Adapts a stored text and timestamp into a one-argument Function1 whose String argument completes
 * a forwarding call on a SlowDownMessagingWebSocket. Code 0 forwards an ICE candidate; any other
 * code forwards a description. invoke returns whatever the chosen forward method returns, and
 * casts its argument to String.
 */
package com.telbelia.ws;

import kotlin.jvm.functions.Function1;

public final class SlowDownCallback implements Function1 {
    public final int which;
    public final SlowDownMessagingWebSocket owner;
    public final java.lang.String text;
    public final long timestamp;

    public SlowDownCallback(SlowDownMessagingWebSocket slowDownMessagingWebSocket, java.lang.String str, long j, int i) {
        this.which = i;
        this.owner = slowDownMessagingWebSocket;
        this.text = str;
        this.timestamp = j;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1) {
        switch (this.which) {
            case 0:
                return SlowDownMessagingWebSocket.forwardIceCandidateReceived(this.owner, this.text, this.timestamp, (java.lang.String) p1);
            default:
                return SlowDownMessagingWebSocket.forwardDescriptionReceived(this.owner, this.text, this.timestamp, (java.lang.String) p1);
        }
    }
}
