/*
 * Replays one TextField call with values stored at construction and draws it through the Composer
 * passed to invoke. These values are the current value, the change and done callbacks, the
 * placeholder, the label, the modifier, an int keyboardOptions, the enabled and singleLine flags
 * and the focus requester. Both change-flag words go through
 * RecomposeScopeImplKt.updateChangedFlags, the first with bit 0 set. The function returns
 * kotlin.Unit.INSTANCE.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

public final class TextFieldLambda implements kotlin.jvm.functions.Function2 {
    /**
     * value is fixed when the instance is built, so each replay shows that same string, and a new
     * value needs a new instance.
     */
    public final String value;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function0 onDone;
    public final String placeholder;
    public final String label;
    public final Modifier modifier;
    /**
     * keyboardOptions is a plain int, passed through as it is.
     */
    public final int keyboardOptions;
    public final boolean enabled;
    public final boolean singleLine;
    /**
     * The same FocusRequester object is passed on every replay.
     */
    public final FocusRequester focusRequester;
    public final int changedFlags;
    public final int changedFlags1;

    public TextFieldLambda(String value, kotlin.jvm.functions.Function1 onValueChange,
                      kotlin.jvm.functions.Function0 onDone, String placeholder, String label,
                      Modifier modifier, int keyboardOptions,
                      boolean enabled, boolean singleLine,
                      FocusRequester focusRequester, int changedFlags,
                      int changedFlags1) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.onDone = onDone;
        this.placeholder = placeholder;
        this.label = label;
        this.modifier = modifier;
        this.keyboardOptions = keyboardOptions;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.focusRequester = focusRequester;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object paramComposer, Object paramChangedMask) {
        ((Number) paramChangedMask).intValue();

        // With both words stored as 2, the first becomes 3 and the second stays 2 before each
        // update call.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        final int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);

        final String value = this.value;
        final kotlin.jvm.functions.Function1 onValueChange = this.onValueChange;
        final kotlin.jvm.functions.Function0 onDone = this.onDone;
        final String placeholder = this.placeholder;
        final String label = this.label;
        final Modifier modifier = this.modifier;
        final int keyboardOptions = this.keyboardOptions;
        final boolean enabled = this.enabled;
        final boolean singleLine = this.singleLine;
        // The focus requester is forwarded as the last component argument, just before the
        // Composer.
        final FocusRequester requester1 = this.focusRequester;
        TextFieldKt.TextField(value, onValueChange, onDone, placeholder, label,
                modifier, keyboardOptions, enabled, singleLine, requester1, (Composer) paramComposer,
                updateChangedFlags, updateChangedFlags1);

        return kotlin.Unit.INSTANCE;
    }
}
