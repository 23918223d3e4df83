/*
 * Coroutine body that checks the chat message count against a stored count each time it runs. A
 * list of zero or one message resets the stored count and reports that size through onScroll; a
 * list grown beyond the stored count is handed to ChatAutoScroll with the list state and both
 * counters. It always returns Unit.
 */
package app.videochat.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableIntState;

import app.ui.event.ChatMessageLayout;
import app.ui.event.NewMessageInfoChanged;
import app.ui.event.VideoChatState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChatSizeTrackingEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoChatState chatState;
    public final Function1 onScroll;
    public final CoroutineScope scope;
    /**
     * Last message count seen; the current size is compared with it to detect growth.
     */
    public final MutableIntState lastCount;
    public final LazyListState listState;
    public final MutableIntState previousCount;

    public ChatSizeTrackingEffect(VideoChatState videoChatState, Function1 function1, CoroutineScope coroutineScope, MutableIntState mutableIntState, LazyListState listState, MutableIntState mutableIntState2, Continuation continuation) {
        super(2, continuation);
        this.chatState = videoChatState;
        this.onScroll = function1;
        this.scope = coroutineScope;
        this.lastCount = mutableIntState;
        this.listState = listState;
        this.previousCount = mutableIntState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatSizeTrackingEffect(this.chatState, this.onScroll, this.scope, this.lastCount, this.listState, this.previousCount, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each run works on a fresh copy made by create, bound to the passed continuation but
        // sharing the same state objects.
        return ((ChatSizeTrackingEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        VideoChatState videoChatState = this.chatState;
        int size = videoChatState.chatMessages.size();
        MutableIntState mutableIntState = this.lastCount;
        // With at most one message the count is reset directly; a growing list starts the auto-scroll.
        if (size <= 1) {
            // Example: with lastCount 12 and one message left, lastCount becomes 1, so a second
            // message later counts as growth.
            mutableIntState.setIntValue(size);
            this.onScroll.invoke(new NewMessageInfoChanged(new ChatMessageLayout(size, 6)));
        } else if (size > mutableIntState.getIntValue()) {
            // Only growth reaches this branch: with lastCount 5, a size of 5 or less does nothing
            // and a size of 6 passes 6 to the new ChatAutoScroll; lastCount is not updated here.
            J2.F_2.z(this.scope, null, null, new ChatAutoScroll(videoChatState, this.listState, this.onScroll, size, this.previousCount, this.lastCount, null), 3);
        }
        return Unit.INSTANCE;
    }
}
