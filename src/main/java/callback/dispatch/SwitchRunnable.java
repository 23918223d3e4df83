/*
 * Packs many no-argument tasks into one Runnable type: the kind stored at construction picks the
 * single static call that run performs. Instances carry no other state, so a given kind always
 * does the same work on whatever thread or executor runs it.
 */
package callback.dispatch;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

import org.webrtc.EglBase10Impl;
import org.webrtc.EglBase14Impl;

// kind selects which task is run.
public final class SwitchRunnable implements Runnable {
    /**
     * Read only in run; it is final, so an instance's task cannot change after construction.
     */
    public final int kind;

    public SwitchRunnable(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case returns right after its call, so exactly one task runs and control never falls
        // through into the next case.
        switch (this.kind) {
            case 0:
                ANRDetector.a();
                return;
            case 1:
                AnalyticsUserIDStore.a();
                return;
            // Kinds 2 and 3 run different AppEventQueue entry points; swapping the numbers changes
            // which task runs.
            case 2:
                AppEventQueue.f();
                return;
            case 3:
                AppEventQueue.c();
                return;
            case 4:
                AppEventsLoggerImpl.Companion.a();
                return;
            case 5:
                UserDataStore.c();
                return;
            case 6:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                return;
            case 7:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
                return;
            case 8:
                ActivityLifecycleTracker.e();
                return;
            case 9:
                ActivityLifecycleTracker.a();
                return;
            case 10:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
            case 11:
                CrashlyticsWorker.c();
                return;
            // Kinds 12 and 13 reach the EglConnection of two separate EGL implementations.
            case 12:
                EglBase10Impl.EglConnection.a();
                return;
            case 13:
                EglBase14Impl.EglConnection.b();
                return;
            case 14:
                MetadataIndexer.a();
                return;
            // Kinds 15 to 17 each call a different ModelManager method.
            case 15:
                ModelManager.c();
                return;
            case 16:
                ModelManager.b();
                return;
            case 17:
                ModelManager.a();
                return;
            // Every value outside 0 to 17, including negatives, runs SuggestedEventsManager.a.
            default:
                SuggestedEventsManager.a();
                return;
        }
    }
}
