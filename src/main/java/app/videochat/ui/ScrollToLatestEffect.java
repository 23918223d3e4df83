/*
 * Coroutine body that compares the list's first visible item index with the anchor index stored in
 * the state's new-message info and, when the list sits nearer the start, reports updated info
 * through the callback. It always returns Unit.
 */
package app.videochat.ui;

import androidx.compose.foundation.lazy.LazyListState;

import app.ui.event.ChatMessageLayout;
import app.ui.event.NewMessageInfoChanged;
import app.ui.event.VideoChatState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScrollToLatestEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoChatState chatState;
    public final LazyListState listState;
    public final Function1 callback;

    public ScrollToLatestEffect(LazyListState listState, Continuation continuation, VideoChatState videoChatState, Function1 function1) {
        super(2, continuation);
        this.chatState = videoChatState;
        this.listState = listState;
        this.callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScrollToLatestEffect(this.listState, continuation, this.chatState, this.callback);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each run works on a fresh copy made by create, sharing the same chat state, list state
        // and callback.
        return ((ScrollToLatestEffect) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        VideoChatState videoChatState = this.chatState;
        int firstVisibleItemIndex = this.listState.getFirstVisibleItemIndex();
        ChatMessageLayout chatMessageLayout = videoChatState.getNewMessagesInfo();
        int i = chatMessageLayout.getAnchorIndex();
        // The index is clamped to the anchor, so an index past the anchor counts as equal and
        // reports nothing.
        if (firstVisibleItemIndex > i) {
            firstVisibleItemIndex = i;
        }
        // Report new message info only once the list has scrolled closer to the start than the stored index.
        if (firstVisibleItemIndex < i) {
            // Example: 10 messages, anchor 5 and first visible index 2 give a count of 8, the
            // indicator flag kept and 2 as the last argument; at index 0 the flag is forced to
            // false.
            int size = videoChatState.getChatMessages().size() - firstVisibleItemIndex;
            ChatMessageLayout chatMessageLayout2 = new ChatMessageLayout(size, firstVisibleItemIndex == 0 ? false : chatMessageLayout.getShowIndicator(), firstVisibleItemIndex);
            this.callback.invoke(new NewMessageInfoChanged(chatMessageLayout2));
        }
        return Unit.INSTANCE;
    }
}
