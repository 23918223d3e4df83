package app.language.ui;

/**
 * Injector of the languages screen's activity, implemented by the activity component.
 */
public interface LanguageCallbacks {
}
