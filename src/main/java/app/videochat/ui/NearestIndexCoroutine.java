package app.videochat.ui;

import app.coroutines.CoroutineSingletons;
import app.ui.event.PageChangedEvent;
import app.ui.event.ReportAbuse;
import com.bumptech.glide.c_2;
import concurrency.CoroutineScope;
import continuation.LambdaImpl;
import core.Unit;
import coroutines.context.Continuation2;
import functions.Function1;
import functions.Function2;
import layout.Item;
import layout.ItemSizes;

/**
 * Finds the page nearest to the current scroll position and sends a PageChangedEvent only when it
 * differs from selectedIndex. The body never suspends.
 */
public final class NearestIndexCoroutine extends LambdaImpl implements Function2 {
    public final VideoData listState;
    public final ReportAbuse pagerState;
    public final Function1 onPageChanged;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NearestIndexCoroutine coroutine = (NearestIndexCoroutine) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation2 create(Object scope, Continuation2 continuation) {
        return new NearestIndexCoroutine(this.listState, this.pagerState, this.onPageChanged, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.t(result);
        ItemSizes current = this.listState.layoutInfo;
        Item item = current.currentItem();
        Unit unit = Unit.INSTANCE;
        // With no current item, for example an empty list, nothing is reported.
        if (item != null) {
            int index = item.info.getIndex();
            int distance = Math.abs(current.distanceToIndex(index));
            // Example: index 3 at distance -120 and index 4 at distance 40 gives 120 > 40, so 4 is
            // chosen. On a tie the current index wins.
            int next = index + 1;
            // pick whichever of the current and the next item is closer
            if (distance > Math.abs(current.distanceToIndex(next))) {
                index = next;
            }
            // Only a real change fires the event, so repeated runs at the same position do not
            // resend it.
            if (this.pagerState.selectedIndex != index) {
                PageChangedEvent event = new PageChangedEvent(index);
                this.onPageChanged.invoke(event);
            }
        }
        return unit;
    }

    public NearestIndexCoroutine(VideoData listState, ReportAbuse pagerState, Function1 onPageChanged, Continuation2 continuation) {
        super(2, continuation);
        this.listState = listState;
        this.pagerState = pagerState;
        this.onPageChanged = onPageChanged;
    }
}
