/*
 * Runs one of five actions chosen by kind and casts target to the type that action needs, so kind
 * and target must match at construction. Kind 0 calls n(0) on a StateController. Kind 1 stores an
 * R1.c_2 view's height in its d field. Kind 2 runs a Runnable at priority 10, and kind 3 takes
 * references from a queue until interrupted. Any other kind calls manager.e.h(manager).
 */
package app.util;

import Y0.e_2;

import com.bumptech.glide.i;

import java.lang.ref.ReferenceQueue;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((StateController) this.target).n(0);
                return;
            case 1:
                R1.c_2 view = (R1.c_2) this.target;
                view.d = view.getHeight();
                return;
            case 2:
                // Priority 10 is Android's background level, and it stays on this thread after the
                // runnable finishes.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.target).run();
                return;
            case 3:
                e_2 resources = (e_2) this.target;

                // Returns only when interrupted. remove() blocks until a reference is queued, and
                // each one is handed to e.
                while (true) {
                    try {
                        resources.e(
                                (b0.b_2)((ReferenceQueue) resources.c).remove()
                        );
                    } catch (InterruptedException e) {
                        // The exception clears the interrupt flag, so it is set again before
                        // returning.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            default:
                i manager = (i) this.target;
                manager.e.h(manager);
        }
    }
}
