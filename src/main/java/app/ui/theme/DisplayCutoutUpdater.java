/*
 * A coroutine body that reads the display cutout rectangles from the view's root window insets and
 * stores them in a Compose state as a new CutoutInfo. It finishes in one step without suspending:
 * invoke builds a fresh copy through create and calls invokeSuspend directly. The state gets an
 * empty list on API levels below 28, or when there are no root insets, no cutout, or no rectangle
 * list.
 */
package app.ui.theme;

import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.MutableState;

import java.util.List;

import app.ui.CutoutInfo;
import app.ui.ScreenLayouts;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DisplayCutoutUpdater extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final View view;
    public final MutableState state;
    
    public DisplayCutoutUpdater(final View view, final MutableState mutableState, final Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.state = mutableState;
    }
    
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new DisplayCutoutUpdater(this.view, this.state, continuation);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The result of invokeSuspend is dropped and Unit returned; this holds because the body
        // always returns Unit without suspending.
        final DisplayCutoutUpdater updater = (DisplayCutoutUpdater)this.create((kotlinx.coroutines.CoroutineScope)o, (Continuation)o2);
        final Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(o);
        final ColorScheme colorScheme = ThemeKt.DarkColorScheme;
        final float tabletMinWidth = ScreenLayouts.tabletMinWidth;
        // Cutout rects from the root insets, or the empty list where none are reported.
        List rects = kotlin.collections.EmptyList.INSTANCE;
        // DisplayCutout exists only from API 28, so earlier devices keep the empty list.
        if (Build.VERSION.SDK_INT >= 28) {
            final WindowInsets rootWindowInsets = this.view.getRootWindowInsets();
            if (rootWindowInsets != null) {
                final DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    final List<Rect> boundingRects = displayCutout.getBoundingRects();
                    if (boundingRects != null) {
                        rects = boundingRects;
                    }
                }
            }
        }
        final MutableState mutableState = this.state;
        ((CutoutInfo)mutableState.getValue()).getClass();
        mutableState.setValue(new CutoutInfo(rects));
        return Unit.INSTANCE;
    }
}
