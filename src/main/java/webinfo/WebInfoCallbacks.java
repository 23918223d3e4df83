package webinfo;

/**
 * Injector of the web info activity, implemented by the activity component.
 */
public interface WebInfoCallbacks {
}
