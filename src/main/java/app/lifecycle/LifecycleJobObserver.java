/*
 * Ties a coroutine Job to an Android Lifecycle. start() registers this object as an observer,
 * onDestroy cancels the job, and complete() unregisters it, so start must come before complete for
 * the removal to matter. awaitStart passes the continuation to LifecycleWaiter.waitUntilStarted.
 * The remaining lifecycle callbacks forward to static helpers in androidx.lifecycle.d, and detach
 * does nothing.
 */
package app.lifecycle;

import app.dispatch.RequestContinuation;
import app.lifecycle2.LifecycleWaiter;

import kotlinx.coroutines.Job;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

public final class LifecycleJobObserver implements JobController, DefaultLifecycleObserver {
    public final Lifecycle lifecycle;
    public final Job job;

    public LifecycleJobObserver(Lifecycle lifecycle, Job job) {
        this.lifecycle = lifecycle;
        this.job = job;
    }

    @Override
    public final Object awaitStart(RequestContinuation continuation) {
        Object waitUntilStarted = LifecycleWaiter.waitUntilStarted(this.lifecycle, continuation);
        // The COROUTINE_SUSPENDED marker is passed through so the caller suspends. Any other
        // result is replaced by Unit.
        return waitUntilStarted == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? waitUntilStarted : Unit.INSTANCE;
    }

    @Override
    public final void detach() {
    }

    @Override
    public final void complete() {
        this.lifecycle.removeObserver(this);
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.d.a(this, lifecycleOwner);
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Cancels with a null cause, ending the job once the owner is destroyed.
        this.job.cancel(null);
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.d.c(this, lifecycleOwner);
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.d.d(this, lifecycleOwner);
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.d.e(this, lifecycleOwner);
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.d.f(this, lifecycleOwner);
    }

    @Override
    public final void start() {
        this.lifecycle.addObserver(this);
    }
}
