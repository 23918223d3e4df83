package com.telbelia.ws;

import androidx.core.app.ActivityCompat;

import com.selrario.MainActivity;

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
        // Kinds 0 to 4 (the messaging workers' binary processing, which the workers now run
        // themselves, and library lambdas of FragmentStrictMode and Facebook's
        // MetadataViewObserver) are kept in MultiActionRunnableCopies.java; the app posts only
        // kind 5, the delayed permission request.
        switch (this.which) {
            default:
                ActivityCompat.requestPermissions((MainActivity) this.target, (java.lang.String[]) this.argument, 332);
                return;
        }
    }
}
