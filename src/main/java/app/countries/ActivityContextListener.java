/*
 * Each injected activity registers this listener with its kind, and the activity's first context
 * makes onContextAvailable run once for it. The listener casts its held activity to the type the
 * kind names and checks that activity's injected flag. It then reaches the singleton component
 * through the activity's generated component, cast to ViewModelKeyComponent, and passes values
 * from that component's providers to the activity's setters. WebInfo, Settings and Countries
 * activities get only the developer settings, while MainActivity gets six dependencies.
 */
package app.countries;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.chat.api.domain.repository.UserSessionRepository;
import com.lanritia.VideoChatInteractor;
import com.selrario.MainActivity;
import com.selrario.features.countries.CountriesActivity;
import com.selrario.features.settings.SettingsActivity;
import com.selrario.features.webinfo.WebInfoActivity;
import com.syvitra.SharedPreferencesManager;

import app.activity.handlers.ComponentManagerOwner;
import app.activity.handlers.SingletonComponent;
import app.activity.handlers.ViewModelKeyComponent;
import app.devsettings.DeveloperSettings;
import app.state.RecentItems;

/**
 * Runs when an injected activity first gets a context, before its onCreate body. The kind picks
 * the activity: 3 injects WebInfoActivity's fields, 4 MainActivity's, 5 SettingsActivity's and 6
 * CountriesActivity's, from the graph.
 */
public final class ActivityContextListener implements OnContextAvailableListener {
    /**
     * Held as Object and cast only in onContextAvailable, so an activity that doesn't match its
     * kind fails there with a ClassCastException.
     */
    public final Object activity;
    public final int kind;

    public ActivityContextListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Each case returns on its own, so no kind falls through into another.
        switch (this.kind) {
            case 3:
                WebInfoActivity webInfoActivity = (WebInfoActivity) this.activity;
                // The flag is set before any provider is asked, so a second call returns at once,
                // as it does for MainActivity.
                if (!webInfoActivity.injected) {
                    webInfoActivity.injected = true;
                    // The generated component is cast through the activity's own callbacks
                    // interface to ViewModelKeyComponent; only its dataStoreProvider is read here.
                    SingletonComponent webInfoSingleton = ((ViewModelKeyComponent) (webinfo.WebInfoCallbacks) webInfoActivity.generatedComponent()).singletonComponent;
                    webInfoActivity.setAppComponent((DeveloperSettings) webInfoSingleton.dataStoreProvider.get());
                }
                return;
            case 5:
                SettingsActivity settingsActivity = (SettingsActivity) this.activity;
                if (!settingsActivity.injected) {
                    settingsActivity.injected = true;
                    SingletonComponent settingsSingleton = ((ViewModelKeyComponent) (app.settings.SettingsCallbacks) settingsActivity.generatedComponent()).singletonComponent;
                    settingsActivity.setAppComponent((DeveloperSettings) settingsSingleton.dataStoreProvider.get());
                }
                return;
            case 6:
                CountriesActivity countriesActivity = (CountriesActivity) this.activity;
                if (!countriesActivity.injected) {
                    countriesActivity.injected = true;
                    SingletonComponent countriesSingleton = ((ViewModelKeyComponent) (CountryCallbacks) countriesActivity.generatedComponent()).singletonComponent;
                    countriesActivity.setAppComponent((DeveloperSettings) countriesSingleton.dataStoreProvider.get());
                }
                return;
            case 4:
                MainActivity mainActivity = (MainActivity) this.activity;
                // The flag keeps a later context-available call from injecting a second time.
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    // The activity component is the activity's generated component; it injects
                    // MainActivity, so the cast holds for it.
                    ComponentManagerOwner owner = (ComponentManagerOwner) mainActivity.generatedComponent();
                    // All six dependencies come from the one singleton component, so MainActivity
                    // shares them with the other injected activities that read the same providers.
                    SingletonComponent singletonComponent = ((ViewModelKeyComponent) owner).singletonComponent;
                    mainActivity.setPermissionRequester((RecentItems) singletonComponent.serviceProvider.get());
                    mainActivity.setPrefs((SharedPreferencesManager) singletonComponent.preferencesManagerProvider.get());
                    mainActivity.setVideoChatInteractor((VideoChatInteractor) singletonComponent.interactorProvider.get());
                    // Unlike the other five, the session repository comes from a method of the
                    // component rather than from a provider field.
                    mainActivity.setUserSessionRepository((UserSessionRepository) singletonComponent.provideSessionRepository());
                    mainActivity.setDeveloperMode((DeveloperSettings) singletonComponent.dataStoreProvider.get());
                    mainActivity.setCurrentOnlineDataSource((network.CurrentOnlineDataSource) singletonComponent.authenticationProvider.get());
                }
                return;
            default:
                // Any kind other than 3, 4, 5 or 6 fails on the first context with the kind as the
                // error's message.
                throw new AssertionError(this.kind);
        }
    }
}
