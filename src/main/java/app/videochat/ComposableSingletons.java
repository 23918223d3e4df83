/*
 * Eight shared Function2 instances render video chat screen previews, and the int passed to the
 * constructor picks which body invoke runs. Instances 0, 2, 4 and 6 call videoChatScreen with
 * EmptyVideoChatNavigator and a default VideoChatState wrapped in ComposeWrapper. Instances 1, 3,
 * 5 and 7 run the VideoChatLambdas wrapper of the instance one below them inside a
 * CompositionLocalProvider, so each odd instance renders an even one under provided values.
 * Instances 1 and 3 provide true, and 5 and 7 provide false. The bodies and the VideoChatLambdas
 * wrappers refer to each other through static fields.
 */
package app.videochat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;

import app.countries.ComposeWrapper;
import app.ui.components.LocalProviders;
import app.ui.event.VideoChatState;
import app.ui.options.ProviderOptions;

public final class ComposableSingletons implements kotlin.jvm.functions.Function2 {
    public static final ComposableSingletons chatScreenLambda2 = new ComposableSingletons(0);
    public static final ComposableSingletons chatScreenLambda3 = new ComposableSingletons(1);
    public static final ComposableSingletons chatScreenLambda4 = new ComposableSingletons(2);
    public static final ComposableSingletons chatScreenLambda5 = new ComposableSingletons(3);
    public static final ComposableSingletons chatScreenLambda6 = new ComposableSingletons(4);
    public static final ComposableSingletons chatScreenLambda7 = new ComposableSingletons(5);
    public static final ComposableSingletons chatScreenLambda8 = new ComposableSingletons(6);
    public static final ComposableSingletons chatScreenLambda9 = new ComposableSingletons(7);
    /**
     * Holds the variant index 0 to 7 and is used only to choose a branch in invoke, not as a
     * parameter count.
     */
    public final int arity;

    /**
     * Values 0 to 6 each get their own branch, and any other value, including negative ones, runs
     * the branch used by chatScreenLambda9.
     */
    public ComposableSingletons(int arity) {
        this.arity = arity;
    }

    /**
     * Casts the first argument to the Composer and the second to the changed-flags int, then runs
     * the branch chosen by arity. Every branch returns Unit.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerL = (Composer) composer;
        int changedLongL = ((Number) changed).intValue();
        int i = this.arity;
        if (i == 0) {
            // The body is skipped only when the low two bits of changed equal 2 and the composer
            // allows skipping. For example, changed 6 gives 6 & 3 = 2, so it skips while skipping
            // is allowed, and changed 1 gives 1, so it always renders.
            if ((changedLongL & 3) != 2 || !composerL.getSkipping()) {
                // Tracing is opt-in: the start and end events are emitted only while a trace is in
                // progress, and each start has its end in the same branch. The key matches the one
                // VideoChatLambdas registers for this instance.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1499354797, changedLongL, -1, "com.selrario.features.videochat.ComposableSingletons$VideoChatScreenKt.lambda-2.<anonymous> (VideoChatScreen.kt:550)");
                }
                EmptyVideoChatNavigator obj = EmptyVideoChatNavigator.INSTANCE;
                // Instances 0 and 4 build their state with 134217727, and instances 2 and 6 use
                // 134217725. Those are the only differences between the screen-rendering branches
                // apart from their trace keys.
                VideoChatState obj3 = new VideoChatState(null, null, 0, 134217727);

                // Passes null for the first two arguments and the stateless empty navigator, so
                // the preview needs no real view model.
                VideoChatScreens.videoChatScreen(null, null, obj, new ComposeWrapper(obj3), composerL, 0x1B0, 1);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                // Skipping tells the composer to reuse what it drew before, and no trace events
                // are emitted.
                composerL.skipToGroupEnd();

            }
            return kotlin.Unit.INSTANCE;
        } else if (i == 1) {
            if ((changedLongL & 3) != 2 || !composerL.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(217699475, changedLongL, -1, "com.selrario.features.videochat.ComposableSingletons$VideoChatScreenKt.lambda-3.<anonymous> (VideoChatScreen.kt:549)");
                }
                // Wraps lambdaNeg1499354797, which itself calls instance 0, so this branch shows
                // instance 0's screen under a provided value built from true and 2.
                CompositionLocalKt.CompositionLocalProvider(LocalProviders.provide(true, 2, ProviderOptions.INSTANCE), VideoChatLambdas.lambdaNeg1499354797, composerL, ProvidedValue.$stable | 0x30);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composerL.skipToGroupEnd();
            }
            return kotlin.Unit.INSTANCE;
        } else if (i == 2) {
            if ((changedLongL & 3) != 2 || !composerL.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(804199750, changedLongL, -1, "com.selrario.features.videochat.ComposableSingletons$VideoChatScreenKt.lambda-4.<anonymous> (VideoChatScreen.kt:564)");
                }
                EmptyVideoChatNavigator obj12 = EmptyVideoChatNavigator.INSTANCE;
                // Same as instance 0's branch except for the constant passed to VideoChatState.
                VideoChatState obj13 = new VideoChatState(null, null, 0, 134217725);

                VideoChatScreens.videoChatScreen(null, null, obj12, new ComposeWrapper(obj13), composerL, 0x1B0, 1);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composerL.skipToGroupEnd();
            }
            return kotlin.Unit.INSTANCE;
        } else if (i == 3) {
            if ((changedLongL & 3) != 2 || !composerL.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1309149318, changedLongL, -1, "com.selrario.features.videochat.ComposableSingletons$VideoChatScreenKt.lambda-5.<anonymous> (VideoChatScreen.kt:563)");
                }
                // Renders instance 2 through its wrapper under the same true-based provided value
                // as instance 1.
                CompositionLocalKt.CompositionLocalProvider(LocalProviders.provide(true, 2, ProviderOptions.INSTANCE), VideoChatLambdas.lambda804199750, composerL, ProvidedValue.$stable | 0x30);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composerL.skipToGroupEnd();
            }
            return kotlin.Unit.INSTANCE;
        } else if (i == 4) {
            if ((changedLongL & 3) != 2 || !composerL.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1464557419, changedLongL, -1, "com.selrario.features.videochat.ComposableSingletons$VideoChatScreenKt.lambda-6.<anonymous> (VideoChatScreen.kt:578)");
                }
                EmptyVideoChatNavigator obj = EmptyVideoChatNavigator.INSTANCE;
                // Identical to instance 0's body. Only the trace key and wrapper key differ.
                VideoChatState obj3 = new VideoChatState(null, null, 0, 134217727);

                VideoChatScreens.videoChatScreen(null, null, obj, new ComposeWrapper(obj3), composerL, 0x1B0, 1);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composerL.skipToGroupEnd();
            }
            return kotlin.Unit.INSTANCE;
        } else if (i == 5) {
            if ((changedLongL & 3) != 2 || !composerL.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1190493525, changedLongL, -1, "com.selrario.features.videochat.ComposableSingletons$VideoChatScreenKt.lambda-7.<anonymous> (VideoChatScreen.kt:577)");
                }
                // Same as instance 3, but the provided value is built from false and wraps
                // instance 4.
                CompositionLocalKt.CompositionLocalProvider(LocalProviders.provide(false, 2, ProviderOptions.INSTANCE), VideoChatLambdas.lambdaNeg1464557419, composerL, ProvidedValue.$stable | 0x30);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composerL.skipToGroupEnd();
            }
            return kotlin.Unit.INSTANCE;
        } else if (i == 6) {
            if ((changedLongL & 3) != 2 || !composerL.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1014977406, changedLongL, -1, "com.selrario.features.videochat.ComposableSingletons$VideoChatScreenKt.lambda-8.<anonymous> (VideoChatScreen.kt:592)");
                }
                EmptyVideoChatNavigator obj12 = EmptyVideoChatNavigator.INSTANCE;
                // Identical to instance 2's body apart from its key.
                VideoChatState obj13 = new VideoChatState(null, null, 0, 134217725);

                VideoChatScreens.videoChatScreen(null, null, obj12, new ComposeWrapper(obj13), composerL, 0x1B0, 1);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composerL.skipToGroupEnd();
            }
            return kotlin.Unit.INSTANCE;
        } else {
            if ((changedLongL & 3) != 2 || !composerL.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(611895618, changedLongL, -1, "com.selrario.features.videochat.ComposableSingletons$VideoChatScreenKt.lambda-9.<anonymous> (VideoChatScreen.kt:591)");
                }
                // Renders instance 6 under the false-based provided value. As the fallback branch,
                // it also serves any arity outside 0 to 6.
                CompositionLocalKt.CompositionLocalProvider(LocalProviders.provide(false, 2, ProviderOptions.INSTANCE), VideoChatLambdas.lambdaNeg1014977406, composerL, ProvidedValue.$stable | 0x30);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composerL.skipToGroupEnd();
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
