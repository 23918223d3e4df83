/*
 * A Function2 that runs RollingNumberKt.animateDigitChange again with a stored Character, char and
 * TextStyle. Its flag word is rewritten with bit 0 set before the call.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CharTextContent implements Function2 {
    public final Character character;
    public final char charValue;
    public final TextStyle textStyle;
    public final int changedFlags;

    public CharTextContent(Character character, char charValue, TextStyle textStyle, int changedFlags) {
        this.character = character;
        this.charValue = charValue;
        this.textStyle = textStyle;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // The runtime's Integer is only unboxed, so a null Integer throws here; its value is not
        // used.
        num.intValue();

        // Bit 0 is OR-ed in before updateChangedFlags; the result is the only flag word that
        // animateDigitChange receives.
        int functionFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        RollingNumberKt.animateDigitChange(
                character,
                charValue,
                textStyle,
                composer,
                functionFlags
        );

        return Unit.INSTANCE;
    }
}
