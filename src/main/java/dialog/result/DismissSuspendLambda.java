/*
 * Coroutine body that writes a DISMISS result for the dialog's destination into the entry below
 * the dialog without leaving the screen. The body has no suspension point, so it runs to
 * completion in one step.
 */
package dialog.result;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;

import com.selrario.core.ui.components.dialog.SimpleDialogDestination;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.navigation.ResultBackNavigator;

/**
 * Stores a dismiss result for the previous back stack entry without navigating.
 */
public final class DismissSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultBackNavigator navigator;
    public final SimpleDialogDestination destination;

    public DismissSuspendLambda(ResultBackNavigator navigator, SimpleDialogDestination destination, Continuation completion) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, completion);
        this.navigator = navigator;
        this.destination = destination;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; each call gets a fresh instance carrying the same
        // navigator and destination.
        return new DismissSuspendLambda(navigator, destination, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DismissSuspendLambda lambda = (DismissSuspendLambda) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body runs directly and Unit is returned, so the work is finished before invoke
        // returns.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(result);
        DialogResult dialogResult = new DialogResult(destination.id, DialogResultType.DISMISS);
        // If no entry lies below, nothing is stored; unlike DismissDialogAction, no navigateUp
        // follows in either case.
        NavBackStackEntry previousEntry = navigator.navController.getPreviousBackStackEntry();
        if(previousEntry != null) {
            SavedStateHandle savedStateHandle = previousEntry.getSavedStateHandle();
            if(savedStateHandle != null) {
                savedStateHandle.set(navigator.pendingKey, Boolean.FALSE);
                savedStateHandle.set(navigator.resultKey, dialogResult);
            }
        }

        return Unit.INSTANCE;
    }
}
