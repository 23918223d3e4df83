/*
 * Captures the arguments of one RollingNumberKt.rollingNumber call (index, text style, modifier,
 * color and NumberFormat) so it can be rerun as a Compose Function2. invoke discards the runtime's
 * Integer and rewrites only the first flag word before calling.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.text.NumberFormat;

public final class NumberTextContent implements Function2 {
    public final int index;
    public final TextStyle textStyle;
    public final Modifier.Companion modifier;
    public final long color;
    public final NumberFormat numberFormat;
    public final int changedFlags;
    public final int changedFlags2;

    public NumberTextContent(int index, TextStyle textStyle, Modifier.Companion modifier, long color, NumberFormat numberFormat, int changedFlags, int changedFlags2) {
        this.index = index;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.color = color;
        this.numberFormat = numberFormat;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // Only unboxed, so a null Integer throws; the value has no effect on the call.
        num.intValue();

        // Bit 0 is OR-ed into the first word before updateChangedFlags.
        int functionFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        TextStyle style = this.textStyle;
        NumberFormat format = this.numberFormat;
        // The second flag word is passed through untouched; it goes into rollingNumber's last
        // parameter.
        int modifierFlags = this.changedFlags2;

        RollingNumberKt.rollingNumber(
                this.index,
                style,
                modifier,
                this.color,
                format,
                composer,
                functionFlags,
                modifierFlags
        );

        return Unit.INSTANCE;
    }
}
