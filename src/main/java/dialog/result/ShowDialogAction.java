/*
 * Button handler that does not close the dialog itself. It stores a DismissDialogAction in the
 * given state, with action 2 for confirm or 1 for negative, and leaves the navigation to whoever
 * runs the stored action.
 */
package dialog.result;

import androidx.compose.runtime.MutableState;

import app.navigation.ResultBackNavigator;

import com.selrario.core.ui.components.dialog.SimpleDialogDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stores the pending button action in the state: kind 0 confirms, any other kind is the negative button.
 */
public final class ShowDialogAction implements Function0 {
    public final int kind;
    public final MutableState state;
    public final ResultBackNavigator navigator;
    public final SimpleDialogDestination destination;

    public ShowDialogAction(MutableState state, ResultBackNavigator navigator, SimpleDialogDestination destination, int kind) {
        this.kind = kind;
        this.state = state;
        this.navigator = navigator;
        this.destination = destination;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: {
                // DismissDialogAction does not match action 2 explicitly, so it falls to the
                // CONFIRM_BUTTON branch there.
                DismissDialogAction confirmAction = new DismissDialogAction(navigator, destination, 2);
                // Each call replaces the previous value, so only the latest button pressed is
                // kept.
                state.setValue(confirmAction);
                return Unit.INSTANCE;
            }
            default: {
                DismissDialogAction negativeAction = new DismissDialogAction(navigator, destination, 1);
                state.setValue(negativeAction);
                return Unit.INSTANCE;
            }
        }
    }
}
