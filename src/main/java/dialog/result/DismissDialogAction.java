/*
 * Click handler that records how a dialog closed and then leaves it. Each branch builds a
 * DialogResult from the destination id and writes it into the saved state of the entry below the
 * dialog. It also clears the pending flag there and then navigates up.
 */
package dialog.result;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import app.navigation.ResultBackNavigator;

import com.selrario.core.ui.components.dialog.SimpleDialogDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Delivers a dialog result to the previous back stack entry and closes the dialog.
 * The action selects the result: 0 dismiss, 1 negative button, otherwise confirm button.
 */
public final class DismissDialogAction implements Function0 {
    /**
     * Only 0 and 1 are matched explicitly; every other value, such as the 2 used by
     * ShowDialogAction, yields CONFIRM_BUTTON.
     */
    public final int action;
    public final ResultBackNavigator navigator;
    public final SimpleDialogDestination destination;

    public DismissDialogAction(ResultBackNavigator navigator, SimpleDialogDestination destination, int action) {
        this.action = action;
        this.navigator = navigator;
        this.destination = destination;
    }

    @Override
    public final Object invoke() {
        switch(action) {
            case 0: {
                DialogResult dialogResult2 = new DialogResult(destination.id, DialogResultType.DISMISS);
                NavController navController = navigator.navController;
                // This is null when the dialog is the bottom entry; in that case no result is
                // stored, but navigateUp still runs.
                NavBackStackEntry previousEntry = navController.getPreviousBackStackEntry();
                if(previousEntry != null) {
                    SavedStateHandle savedStateHandle = previousEntry.getSavedStateHandle();
                    if(savedStateHandle != null) {
                        // The pending flag goes false first, and the result follows under
                        // resultKey; both keys come from the navigator.
                        savedStateHandle.set(navigator.pendingKey, Boolean.FALSE);
                        savedStateHandle.set(navigator.resultKey, dialogResult2);
                    }
                }
                // Runs whether or not a result was stored, so the dialog closes even when there is
                // no previous entry.
                navController.navigateUp();
                return Unit.INSTANCE;
            }
            case 1: {
                // Same steps as case 0, differing only in the result type.
                DialogResult dialogResult = new DialogResult(destination.id, DialogResultType.NEGATIVE_BUTTON);
                NavController navController = navigator.navController;
                NavBackStackEntry previousEntry = navController.getPreviousBackStackEntry();
                if(previousEntry != null) {
                    SavedStateHandle savedStateHandle = previousEntry.getSavedStateHandle();
                    if(savedStateHandle != null) {
                        savedStateHandle.set(navigator.pendingKey, Boolean.FALSE);
                        savedStateHandle.set(navigator.resultKey, dialogResult);
                    }
                }
                navController.navigateUp();
                return Unit.INSTANCE;
            }
            default: {
                // Confirm path; it matches the other branches apart from the result type.
                DialogResult dialogResult3 = new DialogResult(destination.id, DialogResultType.CONFIRM_BUTTON);
                NavController navController = navigator.navController;
                NavBackStackEntry previousEntry = navController.getPreviousBackStackEntry();
                if(previousEntry != null) {
                    SavedStateHandle savedStateHandle = previousEntry.getSavedStateHandle();
                    if(savedStateHandle != null) {
                        savedStateHandle.set(navigator.pendingKey, Boolean.FALSE);
                        savedStateHandle.set(navigator.resultKey, dialogResult3);
                    }
                }
                navController.navigateUp();
                return Unit.INSTANCE;
            }
        }
    }
}
