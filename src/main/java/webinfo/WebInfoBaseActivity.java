/*
 * Builds its ActivityComponentManager on first use with double-checked locking and routes
 * generatedComponent through it, while the default view model factory is wrapped by
 * ViewModelFactoryHelper. Each constructor registers an ActivityContextListener, which runs once a
 * context is available. In onCreate, only when the application is a ComponentProvider, the manager
 * supplies a CreationExtrasHolder whose extras are filled with the defaults if empty; onDestroy
 * clears those extras again.
 */
package webinfo;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.activity.handlers.BaseActivity;
import components.ComponentProvider;
import app.hilt.activity.ActivityComponentManager;
import app.hilt.activity.CreationExtrasHolder;
import app.countries.ActivityContextListener;
import viewmodels.ViewModelFactoryHelper;

import com.selrario.features.webinfo.WebInfoActivity;

/**
 * Base activity that lazily creates its component manager and keeps the view model creation extras.
 */
public abstract class WebInfoBaseActivity extends BaseActivity implements ComponentProvider {

    /**
     * Volatile so the unlocked first read in getComponentManager sees either null or a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public CreationExtrasHolder viewModelHolder;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so two threads passing the first check together
                // still create only one manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryHelper.createFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public WebInfoBaseActivity() {
        // The cast to WebInfoActivity makes this constructor usable only by that subclass; any
        // other subclass gets a ClassCastException and must use the protected constructor.
        addOnContextAvailableListener(new ActivityContextListener((WebInfoActivity) this, 3));
    }

    /** For the other injected activities on this base; the kind picks them in ActivityContextListener. */
    protected WebInfoBaseActivity(int kind) {
        addOnContextAvailableListener(new ActivityContextListener(this, kind));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras holder is only set up when the application provides components.
        if (getApplication() instanceof ComponentProvider) {
            ActivityComponentManager componentManager = getComponentManager();
            this.viewModelHolder = componentManager.createExtrasHolder();
            // Extras already present in the holder are kept; only a null value is replaced by the
            // default creation extras.
            if (viewModelHolder.extras == null) {
                viewModelHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when the application is not a ComponentProvider, because onCreate then never
        // assigns it.
        if (this.viewModelHolder != null) {
            this.viewModelHolder.extras = null;
        }
    }
}
