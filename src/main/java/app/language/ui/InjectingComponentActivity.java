/*
 * An activity base that lazily builds one ActivityComponentManager per instance and uses it for
 * the component graph, the creation-extras holder and, through ViewModelFactoryHelper, the
 * view-model factory. onCreate fills that holder's extras only when the application implements
 * HangUpButton. onDestroy clears them, so the holder keeps no extras after the activity ends.
 */
package app.language.ui;

import app.activity.handlers.BaseActivity;
import app.countries.LogoRecomposer;
import app.hilt.HangUpButton;
import app.hilt.activity.ActivityComponentManager;
import app.hilt.activity.CreationExtrasHolder;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.selrario.features.language.LanguagesActivity;

import viewmodels.ViewModelFactoryHelper;

public abstract class InjectingComponentActivity extends BaseActivity
        implements HangUpButton {

    /**
     * This is the lock for the double-checked creation of cachedComponentManager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public volatile ActivityComponentManager cachedComponentManager;

    public CreationExtrasHolder viewModelHolder;

    public InjectingComponentActivity() {

        super();

        // Because of this cast, only a LanguagesActivity instance can be built; any other subclass
        // throws ClassCastException here.
        addOnContextAvailableListener(
                new LogoRecomposer(
                        (LanguagesActivity) this,
                        1
                )
        );
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return ViewModelFactoryHelper.createFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    public final ActivityComponentManager getComponentManager() {

        // The volatile field, plus the second null check under the lock, keep two threads from
        // creating separate managers.
        if (cachedComponentManager == null) {

            synchronized (componentLock) {

                if (cachedComponentManager == null) {

                    cachedComponentManager =
                            new ActivityComponentManager(this);
                }
            }
        }

        return cachedComponentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getApplication() instanceof HangUpButton) {

            viewModelHolder =
                    getComponentManager().createExtrasHolder();

            // Extras already in the holder are kept, and only an empty holder gets the activity's
            // default creation extras.
            if (viewModelHolder.extras == null) {

                viewModelHolder.extras =
                        getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();

        if (viewModelHolder != null) {

            viewModelHolder.extras = null;
        }
    }
}
