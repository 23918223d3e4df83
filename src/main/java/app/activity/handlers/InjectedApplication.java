/*
 * Application base that owns the singleton component holder. On the first onCreate it reads the
 * session repository and preferences manager from the singleton component into MainApplication
 * fields, and only then runs the platform onCreate.
 */
package app.activity.handlers;

import android.app.Application;

import com.selrario.MainApplication;
import com.syvitra.SharedPreferencesManager;

import app.dispatch.DelegatingHolder;
import app.hilt.activity.SingletonComponentHolder;
import components.GeneratedComponentProvider;

public abstract class InjectedApplication extends Application implements GeneratedComponentProvider {
    public final SingletonComponentHolder componentManager = new SingletonComponentHolder(new DelegatingHolder(this, 21));

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The injected flag makes injection run once, even if onCreate is entered again.
        if (!this.injected) {
            this.injected = true;
            // The generated component must be a SingletonComponent and this must be a
            // MainApplication; otherwise these casts throw ClassCastException.
            SingletonComponentOwner singletonComponentOwner = (SingletonComponentOwner) this.componentManager.generatedComponent();
            MainApplication mainApplication = (MainApplication) this;
            SingletonComponent singletonComponent = (SingletonComponent) singletonComponentOwner;
            mainApplication.userSessionRepository = singletonComponent.provideSessionRepository();
            mainApplication.sharedPreferencesManager = (SharedPreferencesManager) singletonComponent.preferencesManagerProvider.get();
        }
        super.onCreate();
    }
}
