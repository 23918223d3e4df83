/*
 * Coroutine body that decides whether the current list item or the next one is closer, by
 * ItemSizes.distanceToIndex, and reports the winner as a PageChangedEvent when it differs from the
 * pager's selected index. invoke builds a fresh copy through create and runs invokeSuspend once.
 * That body never suspends, so all work finishes before invoke returns.
 */
package app.videochat.ui;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ui.event.PageChangedEvent;
import app.ui.event.ReportAbuse;
import com.bumptech.glide.c_2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NearestIndexCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoData listState;
    public final ReportAbuse pagerState;
    public final Function1 onPageChanged;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NearestIndexCoroutine coroutine = (NearestIndexCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new NearestIndexCoroutine(this.listState, this.pagerState, this.onPageChanged, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.t(result);
        // If currentItem returns null, nothing is reported.
        ItemSizes current = this.listState.layoutInfo;
        Item item = current.currentItem();
        Unit unit = Unit.INSTANCE;
        if (item != null) {
            int index = item.info.getIndex();
            int distance = Math.abs(current.distanceToIndex(index));
            int next = index + 1;
            // pick whichever of the current and the next item is closer
            if (distance > Math.abs(current.distanceToIndex(next))) {
                index = next;
            }
            // Reporting only on a difference avoids sending an event for the page already
            // selected.
            if (this.pagerState.getSelectedIndex() != index) {
                PageChangedEvent event = new PageChangedEvent(index);
                this.onPageChanged.invoke(event);
            }
        }
        return unit;
    }

    public NearestIndexCoroutine(VideoData listState, ReportAbuse pagerState, Function1 onPageChanged, Continuation continuation) {
        super(2, continuation);
        this.listState = listState;
        this.pagerState = pagerState;
        this.onPageChanged = onPageChanged;
    }
}
