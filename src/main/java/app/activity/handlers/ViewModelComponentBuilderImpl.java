package app.activity.handlers;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds one ViewModelComponent per new view model, under the singleton and activity-retained
 * components it was made with. The saved-state handle is the new view model's own.
 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public final SingletonComponent singletonComponent;
    public final ActivityRetainedComponent activityRetainedComponent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilderImpl(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        if (handle == null) {
            throw new NullPointerException("handle");
        }
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        if (lifecycle == null) {
            throw new NullPointerException("lifecycle");
        }
        this.viewModelLifecycle = lifecycle;
        return this;
    }

    /**
     * Both the handle and the lifecycle must have been set; the view models read the handle.
     */
    @Override
    public ViewModelComponent build() {
        if (savedStateHandle == null) {
            throw new IllegalStateException(SavedStateHandle.class.getCanonicalName() + " must be set");
        }
        if (viewModelLifecycle == null) {
            throw new IllegalStateException(ViewModelLifecycle.class.getCanonicalName() + " must be set");
        }
        return new ViewModelComponent(singletonComponent, activityRetainedComponent, savedStateHandle);
    }
}
