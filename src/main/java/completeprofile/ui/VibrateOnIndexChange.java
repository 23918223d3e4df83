/*
 * A coroutine body that runs once without suspending. It takes an index from indexSource, choosing
 * between the item e() returns and the next one by comparing the absolute values c gives for them,
 * then adds the age range's minimum to get an age. If that age differs from the captured
 * targetIndex, it reports the age through onIndexChanged and triggers a short vibration. create
 * copies the captured fields onto a new continuation, and invoke runs that copy at once.
 */
package completeprofile.ui;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import image.decode.VibrationEffects;

public final class VibrateOnIndexChange extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final e2.b_2 indexSource;
    public final int targetIndex;
    public final kotlin.jvm.functions.Function1 onIndexChanged;
    public final Vibrator vibrator;

    public VibrateOnIndexChange(e2.b_2 indexSource, int targetIndex, kotlin.jvm.functions.Function1 onIndexChanged, Vibrator vibrator, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.indexSource = indexSource;
        this.targetIndex = targetIndex;
        this.onIndexChanged = onIndexChanged;
        this.vibrator = vibrator;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        kotlin.jvm.functions.Function1 function1 = this.onIndexChanged;
        Vibrator vibrator = this.vibrator;
        return new VibrateOnIndexChange(this.indexSource, this.targetIndex, function1, vibrator, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VibrateOnIndexChange vibrateOnIndexChange = (VibrateOnIndexChange) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        vibrateOnIndexChange.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        VibrationEffect defaultEffect;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(obj);
        e2.b_2 itemSizes = this.indexSource;
        // A null result from e() skips the whole update, so neither the callback nor the vibration
        // happens.
        e2.c_2 centerItem = itemSizes.e();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (centerItem != null) {
            int i = centerItem.a.getIndex();
            // Keeps whichever of i and i + 1 has the smaller absolute c value, and keeps i on a
            // tie. For example, c(4) = -30 and c(5) = 12 gives 30 > 12, so 5 is chosen.
            if (Math.abs(itemSizes.c(i)) > Math.abs(itemSizes.c(i + 1))) {
                i++;
            }
            // Turns the index into an age. With a minAge of 18, index 5 gives 23.
            int newValue = i + AgePickerKt.ageRange.minAge;
            int currentValue = this.targetIndex;
            // An equal value skips both the callback and the vibration, so rerunning with an
            // unchanged position has no effect.
            if (currentValue != newValue) {
                this.onIndexChanged.invoke(new Integer(newValue));
                // VibrationEffect needs API 26. Older devices use the duration overload, here 10
                // milliseconds.
                if (Build.VERSION.SDK_INT >= 26) {
                    Vibrator vibrator = this.vibrator;
                    // A null vibrator only skips the vibration. The callback above has already
                    // run.
                    if (vibrator != null) {
                        defaultEffect = VibrationEffects.createDefaultEffect();
                        vibrator.vibrate(defaultEffect);
                    }
                } else {
                    Vibrator vibrator2 = this.vibrator;
                    if (vibrator2 != null) {
                        vibrator2.vibrate(10L);
                    }
                }
            }
        }
        return unit;
    }
}
