package com.telbelia.ws;

import android.view.View;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import com.facebook.appevents.aam.MetadataViewObserver;

/**
 * MultiActionRunnable's kinds 0 to 4: the messaging workers' binary processing (the workers run it
 * themselves through their private processBinary) and copies of library lambdas R8 merged into
 * the runnable (FragmentStrictMode's violation handlers, Facebook's MetadataViewObserver). They
 * call members the workers and the libraries keep private, so this file stays on the left-out
 * list; nothing in the app creates these kinds.
 */
final class MultiActionRunnableCopies {
    private MultiActionRunnableCopies() {
    }

    static void run(int which, java.lang.Object target, java.lang.Object argument) {
        switch (which) {
            case 0:
                MessagingWebSocketWorker.process((MessagingWebSocketWorker) target, (byte[]) argument);
                return;
            case 1:
                OldMessagingWebSocketOkHttpWorker.processBinary((OldMessagingWebSocketOkHttpWorker) target, (byte[]) argument);
                return;
            case 2:
                FragmentStrictMode.a((FragmentStrictMode.Policy) target, (Violation) argument);
                return;
            case 3:
                FragmentStrictMode.b((java.lang.String) target, (Violation) argument);
                return;
            case 4:
                MetadataViewObserver.a((View) target, (MetadataViewObserver) argument);
                return;
            default:
                return;
        }
    }
}
