package app.videochat.ui;

import app.ui.event.ReportAbuse;
import concurrency.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action that scrolls the pager to targetIndex when it is not already selected.
 */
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
        // When the target is already selected, no coroutine is launched.
        if (pagerState.selectedIndex != targetIndex) {
            ScrollToIndexCoroutine scroll = new ScrollToIndexCoroutine(this.controller, targetIndex, pagerState, this.offset, null);
            // Mask 3 marks launch's context and start arguments as defaulted, which is why both
            // are null. The block is ScrollToIndexCoroutine.
            CoroutineBuilders.launch(this.scope, null, null, scroll, 3);
        }
        return Unit.INSTANCE;
    }

    public IndexChangeAction(ReportAbuse pagerState, int targetIndex, CoroutineScope coroutineScope, VideoData controller, float offset) {
        this.pagerState = pagerState;
        this.targetIndex = targetIndex;
        this.scope = coroutineScope;
        this.controller = controller;
        this.offset = offset;
    }
}
