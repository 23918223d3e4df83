package app.countries;

/**
 * Injector of the countries screen's activity, implemented by the activity component.
 */
public interface CountryCallbacks {
}
