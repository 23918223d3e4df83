/*
 * Calls NewMessageButton again with the modifier, action, scrolling flag and new-message count
 * captured at construction, using the Composer passed to invoke.
 */
package app.videochat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final Function0 action;
    public final int newMessagesCount;
    public final boolean isScrolling;
    public final Modifier modifier;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only checked, since the cast throws on a non-Integer and getClass
        // throws on null; its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the stored changed flags before updateChangedFlags processes them, so
        // the call is made with that bit forced on.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        NewMessageButtonKt.NewMessageButton(this.modifier, this.action, this.isScrolling, this.newMessagesCount, composer, updatedFlags);
        return Unit.INSTANCE;
    }

    public ModifierLambda(Function0 action, int newMessagesCount, boolean isScrolling, Modifier modifier, int changed) {
        this.action = action;
        this.newMessagesCount = newMessagesCount;
        this.isScrolling = isScrolling;
        this.modifier = modifier;
        this.changed = changed;
    }
}
