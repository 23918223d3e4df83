/*
 * Turns a drawer action into a fire-and-forget coroutine. invoke picks one of five coroutine
 * classes by kind, gives it the stored DrawerState and launches it on the stored scope. invoke
 * returns as soon as the job is started, so callers never wait for the coroutine to finish.
 */
package app.login;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.compose.material3.DrawerState;

import kotlin.Unit;
import app.videochat.CloseDrawerOnResume;
import app.videochat.DrawerCloseEffect;
import videochat.DrawerStateCoroutine;
import kotlin.jvm.functions.Function0;

public final class DrawerActionLambda implements Function0<Unit> {
    public final DrawerState drawerState;
    /**
     * Selects the coroutine class. Values 0 to 3 map to fixed classes, and any other value, such
     * as 4 or -1, falls through to DrawerStateCoroutine.
     */
    public final int kind;
    public final CoroutineScope scope;

    public DrawerActionLambda(CoroutineScope coroutineScope, DrawerState drawerState, int i3) {
        this.kind = i3;
        this.scope = coroutineScope;
        this.drawerState = drawerState;
    }

    // Launches the drawer coroutine selected by kind on the scope.
    @Override
    public final Unit invoke() {
        // Each branch launches with EmptyCoroutineContext and CoroutineStart.DEFAULT, so the job
        // takes the scope's own context and is scheduled at once. If the scope is already
        // cancelled, the job is cancelled too.
        switch (this.kind) {
            case 0:
                CloseDrawerCoroutine closeDrawerCoroutine = new CloseDrawerCoroutine(this.drawerState);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, closeDrawerCoroutine);
                return Unit.INSTANCE;
            case 1:
                CloseDrawerEffect closeDrawerEffect = new CloseDrawerEffect(this.drawerState);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, closeDrawerEffect);
                return Unit.INSTANCE;
            case 2:
                DrawerCloseEffect drawerCloseEffect = new DrawerCloseEffect(this.drawerState);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, drawerCloseEffect);
                return Unit.INSTANCE;
            case 3:
                CloseDrawerOnResume closeDrawerOnResume = new CloseDrawerOnResume(this.drawerState);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, closeDrawerOnResume);
                return Unit.INSTANCE;
            default:
                DrawerStateCoroutine drawerStateCoroutine = new DrawerStateCoroutine(this.drawerState);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, drawerStateCoroutine);
                return Unit.INSTANCE;
        }
    }
}
