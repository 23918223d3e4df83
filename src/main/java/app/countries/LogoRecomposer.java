package app.countries;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.selrario.features.language.LanguagesActivity;

import app.activity.handlers.SingletonComponent;
import app.activity.handlers.ViewModelKeyComponent;
import app.devsettings.DeveloperSettings;
import app.language.ui.LanguageCallbacks;

/**
 * Runs when an injected activity first gets a context, before its onCreate body. The kind picks
 * the activity: 1 injects LanguagesActivity's fields from the graph.
 */
public final class LogoRecomposer implements OnContextAvailableListener {
    public final Object activity;
    public final int kind;

    public LogoRecomposer(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 1:
                LanguagesActivity languagesActivity = (LanguagesActivity) this.activity;
                // The flag keeps a later context-available call from injecting a second time.
                if (!languagesActivity.injected) {
                    languagesActivity.injected = true;
                    SingletonComponent languagesSingleton = ((ViewModelKeyComponent) (LanguageCallbacks) languagesActivity.generatedComponent()).singletonComponent;
                    languagesActivity.setAppComponent((DeveloperSettings) languagesSingleton.dataStoreProvider.get());
                }
                return;
            default:
                throw new AssertionError(this.kind);
        }
    }
}
