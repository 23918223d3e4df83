package com.telbelia.ws;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import com.selrario.MainActivity;
import com.facebook.appevents.aam.MetadataViewObserver;

public final class MultiActionRunnable implements Runnable {
    public final int which;
    public final java.lang.Object target;
    public final java.lang.Object argument;

    public MultiActionRunnable(int i, java.lang.Object obj, java.lang.Object obj2) {
        this.which = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0:
                MessagingWebSocketWorker.process((MessagingWebSocketWorker) this.target, (byte[]) this.argument);
                return;
            case 1:
                OldMessagingWebSocketOkHttpWorker.processBinary((OldMessagingWebSocketOkHttpWorker) this.target, (byte[]) this.argument);
                return;
            case 2:
                FragmentStrictMode.a((FragmentStrictMode.Policy) this.target, (Violation) this.argument);
                return;
            case 3:
                FragmentStrictMode.b((java.lang.String) this.target, (Violation) this.argument);
                return;
            case 4:
                MetadataViewObserver.a((View) this.target, (MetadataViewObserver) this.argument);
                return;
            default:
                int stable = MainActivity.$stable;
                ActivityCompat.requestPermissions((MainActivity) this.target, (java.lang.String[]) this.argument, 332);
                return;
        }
    }
}
