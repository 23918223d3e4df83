/*
 * Coroutine body that receives a room string, stores it on the activity's video chat interactor
 * and then starts the interactor's timed relogin. invoke creates a fresh instance holding the
 * string through create and runs invokeSuspend straight away; it never suspends.
 */
package app.activity.handlers;

import com.selrario.MainActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class RoomReloginCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public Object room;

    public RoomReloginCollector(MainActivity mainActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = mainActivity;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        RoomReloginCollector roomReloginCollector = new RoomReloginCollector(this.activity, continuation2);
        roomReloginCollector.room = obj;
        return roomReloginCollector;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        // A first argument that is not a String fails here with ClassCastException; a null passes
        // the cast and is stored as the room.
        return ((RoomReloginCollector) create((String) v1, (Continuation)v2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        String str = (String) this.room;
        MainActivity mainActivity = this.activity;
        // Set before reloginWithTimer is called, so that call runs with the new room already in
        // place.
        mainActivity.getVideoChatInteractor().room = str;
        mainActivity.getVideoChatInteractor().reloginWithTimer();
        return Unit.INSTANCE;
    }
}
