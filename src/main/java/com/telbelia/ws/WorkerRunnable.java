/*
 * Runs one of four stored worker callbacks, chosen by the which code, on whatever thread executes
 * it. Codes 0 and 1 call MessagingWebSocketWorker$1 and $2, code 2 calls
 * OldMessagingWebSocketOkHttpWorker$1, and any other value calls
 * OldMessagingWebSocketOkHttpWorker$2. The target must be the class its branch casts to.
 */
package com.telbelia.ws;

public final class WorkerRunnable implements Runnable {
    public final int which;
    public final java.lang.Object target;

    public WorkerRunnable(java.lang.Object obj, int i) {
        this.which = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0:
                MessagingWebSocketWorker$1.lambda$onConnected$1$MessagingWebSocketWorker$1((MessagingWebSocketWorker$1) this.target);
                return;
            case 1:
                MessagingWebSocketWorker$2.lambda$run$0$MessagingWebSocketWorker$2((MessagingWebSocketWorker$2) this.target);
                return;
            case 2:
                OldMessagingWebSocketOkHttpWorker$1.lambda$onOpen$0$OldMessagingWebSocketOkHttpWorker$1((OldMessagingWebSocketOkHttpWorker$1) this.target);
                return;
            default:
                OldMessagingWebSocketOkHttpWorker$2.lambda$onStart$0$OldMessagingWebSocketOkHttpWorker$2((OldMessagingWebSocketOkHttpWorker$2) this.target);
                return;
        }
    }
}
