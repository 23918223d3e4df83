/*
 * Activity base that lazily creates one ActivityComponentManager per activity and routes component
 * lookup and the default view-model factory through it. In onCreate, when the application also
 * provides a generated component, it takes the manager's creation-extras holder and fills empty
 * extras with the activity's defaults. onDestroy clears those extras again.
 */
package app.activity.handlers;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.selrario.MainActivity;

import app.countries.ActivityContextListener;
import app.hilt.activity.ActivityComponentManager;
import app.hilt.activity.CreationExtrasHolder;
import components.GeneratedComponentProvider;
import viewmodels.ViewModelFactoryHelper;

public abstract class InjectedActivity extends BaseActivity implements GeneratedComponentProvider {
    public CreationExtrasHolder savedStateHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public InjectedActivity() {
        // Casts this to MainActivity, so an instance that is not a MainActivity fails here with
        // ClassCastException.
        addOnContextAvailableListener(new ActivityContextListener((MainActivity) this, 4));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to ViewModelFactoryHelper and returns whatever factory
        // that helper builds from it.
        return ViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentProvider) {
            CreationExtrasHolder createExtrasHolder = componentManager().createExtrasHolder();
            this.savedStateHolder = createExtrasHolder;
            if (createExtrasHolder.extras == null) {
                this.savedStateHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CreationExtrasHolder creationExtrasHolder = this.savedStateHolder;
        if (creationExtrasHolder != null) {
            creationExtrasHolder.extras = null;
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built manager, and the second check inside the lock stops two threads from both creating
        // one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
}
