package app.videochat;

import android.graphics.Bitmap;

import androidx.lifecycle.ViewModelKt;

import app.models.AreYouThereModel;
import app.navigation.DispatchLambda;

import com.utils.BitmapUtils;

public final class Base64ImageLambda extends o2.i implements x2.e_2 {
    public final VideoChatViewModel viewModel;
    public Object state;

    public Base64ImageLambda(VideoChatViewModel videoChatViewModel, m2.d requiredExports) {
        super(2, requiredExports);
        this.viewModel = videoChatViewModel;
    }

    @Override
    public final m2.d create(Object obj, m2.d completion) {
        Base64ImageLambda bitmapLambda = new Base64ImageLambda(this.viewModel, completion);
        bitmapLambda.state = obj;
        return bitmapLambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The cast fails fast for other types, but a null model passes and is handled in
        // invokeSuspend.
        Base64ImageLambda bitmapLambda = (Base64ImageLambda) this.create((AreYouThereModel) p1, (m2.d) p2);
        i2.y result = i2.y.a;

        // invokeSuspend never suspends here, so its result is always Unit and can be dropped.
        bitmapLambda.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        n2.a_2 coroutineSingletons = n2.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.t(data);

        AreYouThereModel model = (AreYouThereModel) this.state;

        // A null model dispatches nothing and starts no coroutines.
        if (model != null) {
            // The bitmap and model are dispatched together before either coroutine is launched.
            Bitmap bitmap = BitmapUtils.base64ToBitmap(model.base64Image);

            DispatchLambda dispatchLambda = new DispatchLambda(26, bitmap, model);
            viewModel.dispatch(dispatchLambda);

            // The polling loop starts for every non-null model, whatever the motion setting.
            setupConnectionState();

            // The are-you-there observer starts only when motion checks are enabled. Both
            // coroutines run in viewModelScope and end when it is cleared.
            if (model.checkMotionEnabled) {
                setupAreYouThereState();
            }
        }

        return i2.y.a;
    }

    private void setupConnectionState() {
        var viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        PollingLoop func = new PollingLoop(viewModel, null);

        J2.F_2.z(viewModelScope, null, null, func, 3);
    }

    private void setupAreYouThereState() {
        var viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        ObserveStateCoroutine observeStateCoroutine = new ObserveStateCoroutine(viewModel, null);

        J2.F_2.z(viewModelScope, null, null, observeStateCoroutine, 3);
    }
}
