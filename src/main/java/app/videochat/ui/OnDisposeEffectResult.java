/*
 * Disposal hook for a Compose DisposableEffect: when the effect leaves composition or restarts, it
 * reports a ReferenceChanged event holding null to the stored callback.
 */
package app.videochat.ui;

import androidx.compose.runtime.DisposableEffectResult;

import app.ui.event.ReferenceChanged;
import kotlin.jvm.functions.Function1;

public final class OnDisposeEffectResult implements DisposableEffectResult {
    public final Function1 onDispose;

    public OnDisposeEffectResult(Function1 function1) {
        this.onDispose = function1;
    }

    // Clears the reference by sending the event with null.
    @Override
    public void dispose() {
        this.onDispose.invoke(new ReferenceChanged(null));
    }
}
