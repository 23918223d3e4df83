/*
 * Coroutine body run for each AreYouThereModel value. It decodes the model's base64 image into a
 * Bitmap, dispatches it with the model to the view model, and then launches a PollingLoop in
 * viewModelScope. When the model's motion check is enabled, it also launches an
 * ObserveStateCoroutine. It never suspends, and a null model does nothing.
 */
package app.videochat;

import android.graphics.Bitmap;

import androidx.lifecycle.ViewModelKt;

import app.models.AreYouThereModel;
import app.navigation.DispatchLambda;

import com.utils.BitmapUtils;

public final class Base64ImageLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final VideoChatViewModel viewModel;
    /**
     * The model handed to create, read back in invokeSuspend.
     */
    public Object state;

    public Base64ImageLambda(VideoChatViewModel videoChatViewModel, kotlin.coroutines.Continuation requiredExports) {
        super(2, requiredExports);
        this.viewModel = videoChatViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        // Each value gets a fresh instance holding its own state, so concurrent invocations don't
        // overwrite each other's model.
        Base64ImageLambda bitmapLambda = new Base64ImageLambda(this.viewModel, completion);
        bitmapLambda.state = obj;
        return bitmapLambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Base64ImageLambda bitmapLambda = (Base64ImageLambda) this.create((AreYouThereModel) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit result = kotlin.Unit.INSTANCE;

        // The value from invokeSuspend is discarded, and invoke always returns Unit.
        bitmapLambda.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(data);

        AreYouThereModel model = (AreYouThereModel) this.state;

        if (model != null) {
            Bitmap bitmap = BitmapUtils.base64ToBitmap(model.getBase64Image());

            DispatchLambda dispatchLambda = new DispatchLambda(26, bitmap, model);
            viewModel.dispatch(dispatchLambda);

            // Each non-null model launches a new polling coroutine, so two emissions start two
            // loops. Both are tied to viewModelScope and end when that scope is cancelled.
            setupConnectionState();

            // The observer is launched only after the polling loop and only when the model's flag
            // is true.
            if (model.getCheckMotionEnabled()) {
                setupAreYouThereState();
            }
        }

        return kotlin.Unit.INSTANCE;
    }

    private void setupConnectionState() {
        var viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        PollingLoop func = new PollingLoop(viewModel);

        kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, func);
    }

    private void setupAreYouThereState() {
        var viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        ObserveStateCoroutine observeStateCoroutine = new ObserveStateCoroutine(viewModel);

        kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, observeStateCoroutine);
    }
}
