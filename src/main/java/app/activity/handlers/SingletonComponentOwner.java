package app.activity.handlers;

/**
 * Injector of the application: the singleton component fills MainApplication's fields (see
 * InjectedApplication.onCreate).
 */
public interface SingletonComponentOwner {
}
