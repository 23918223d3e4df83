/*
 * The restart lambda that OptimizedImage.Image registers with its scope. invoke reruns Image with
 * the stored resource id, modifier, description, alignment, scale, alpha and color filter. The
 * first flag word gets bit 0 set before updateChangedFlags, and the second word, which holds the
 * default bits, is passed unchanged.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class OptimizedImageContent implements Function2 {
    public final int resId;
    public final Modifier modifier;
    public final String contentDescription;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final float alpha;
    public final ColorFilter colorFilter;
    public final int changedFlags;
    public final int changedFlags2;

    public OptimizedImageContent(int resId, Modifier modifier, String contentDescription, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int changedFlags, int changedFlags2) {
        this.resId = resId;
        this.modifier = modifier;
        this.contentDescription = contentDescription;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // The runtime's Integer is unboxed and then ignored.
        num.intValue();

        // If bit 0 is still set afterwards, Image's test (bits & 599187) == 599186 cannot pass, so
        // the rerun composes instead of skipping.
        int functionExecutionTime = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ColorFilter filter = this.colorFilter;
        int modifierFlags = this.changedFlags2;

        // Because modifierFlags still carries the default bits, Image can override the stored
        // description, scale and filter again; alignment becomes Center on any composing run.
        OptimizedImage.Image(
                this.resId,
                modifier,
                contentDescription,
                alignment,
                contentScale,
                alpha,
                filter,
                composer,
                functionExecutionTime,
                modifierFlags
        );

        return Unit.INSTANCE;
    }
}
