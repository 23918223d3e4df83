/*
 * Replays one CircularProgress call with a stored color and modifier, using the Composer handed to
 * invoke, and returns kotlin.Unit.INSTANCE. The first flag word gets bit 0 set and passes through
 * RecomposeScopeImplKt.updateChangedFlags; the second is forwarded as stored.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class SpacerLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The color is a raw long, passed through without conversion.
     */
    public final long color;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags1;

    public SpacerLambda(long color, Modifier modifier, int changedFlags,
                    int changedFlags1) {
        this.color = color;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object paramComposer, Object paramChangedMask) {
        ((Number) paramChangedMask).intValue();

        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        final Modifier modifier = this.modifier;
        // Unlike the first word, changedFlags1 reaches CircularProgress unchanged.
        final int updateChangedFlags1 = this.changedFlags1;
        CircularProgressKt.CircularProgress(color, modifier, (Composer) paramComposer, updateChangedFlags,
                updateChangedFlags1);

        return kotlin.Unit.INSTANCE;
    }
}
