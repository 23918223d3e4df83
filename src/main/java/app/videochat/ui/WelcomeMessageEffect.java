/*
 * Coroutine body that checks whether the chat holds exactly one message and that message is the
 * WELCOME system message; if so it starts a ListScrollByViewport on the list state in the captured
 * scope. It returns Unit right after launching and does not wait for the scroll.
 */
package app.videochat.ui;

import androidx.compose.foundation.lazy.LazyListState;

import app.ui.event.VideoChatState;
import com.model.ChatMessage;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class WelcomeMessageEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoChatState chatState;
    public final CoroutineScope scope;
    public final LazyListState listState;

    public WelcomeMessageEffect(VideoChatState videoChatState, CoroutineScope coroutineScope, LazyListState listState, Continuation continuation) {
        super(2, continuation);
        this.chatState = videoChatState;
        this.scope = coroutineScope;
        this.listState = listState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WelcomeMessageEffect(this.chatState, this.scope, this.listState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each run uses a fresh copy from create bound to the given continuation, sharing chat
        // state, scope and list state.
        return ((WelcomeMessageEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        List chatMessages = this.chatState.getChatMessages();
        // When the welcome system message is the only message, scroll the list.
        if (chatMessages.size() == 1) {
            // With size 1, firstOrNull returns the sole element; it is null only if the list holds
            // a null entry, which the next check rejects.
            ChatMessage chatMessage = (ChatMessage) kotlin.collections.CollectionsKt.firstOrNull(chatMessages);
            if (chatMessage != null && (chatMessage instanceof ChatMessage.System) && ((ChatMessage.System) chatMessage).getSysType() == ChatMessage.SysMess.WELCOME) {
                // Launched with EmptyCoroutineContext and default start, so the scroll runs in the
                // scope's own context; an empty list or two or more messages never reach here.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ListScrollByViewport(this.listState));
            }
        }
        return Unit.INSTANCE;
    }
}
