/*
 * Action that, when invoked, starts a scroll toward targetIndex only if the pager's selected index
 * differs from it, launching ScrollToCountryLambda in the captured coroutine scope.
 */
package app.videochat.ui;

import app.ui.event.ReportAbuse;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexChangeAction implements Function0 {
    public final ReportAbuse pagerState;
    public final int targetIndex;
    public final CoroutineScope scope;
    public final VideoData controller;
    public final float offset;

    @Override
    public final Object invoke() {
        ReportAbuse pagerState = this.pagerState;
        int targetIndex = this.targetIndex;
        // Example: with selected index 2 and targetIndex 2, nothing is launched. With targetIndex
        // 5, a coroutine starts, and invoke returns right away without waiting for it.
        if (pagerState.getSelectedIndex() != targetIndex) {
            ScrollToCountryLambda scroll = new ScrollToCountryLambda(this.controller, targetIndex, pagerState, this.offset);
            // launch's default context and start. The block is ScrollToCountryLambda.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scroll);
        }
        return Unit.INSTANCE;
    }

    /**
     * All five values are fixed at construction, so each invoke checks the pager's current
     * selection but always scrolls with the same controller, target and offset.
     */
    public IndexChangeAction(ReportAbuse pagerState, int targetIndex, CoroutineScope coroutineScope, VideoData controller, float offset) {
        this.pagerState = pagerState;
        this.targetIndex = targetIndex;
        this.scope = coroutineScope;
        this.controller = controller;
        this.offset = offset;
    }
}
