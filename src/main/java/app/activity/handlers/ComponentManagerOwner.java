package app.activity.handlers;

/**
 * Injector of MainActivity: the activity component fills its injected fields when the activity
 * first gets a context.
 */
public interface ComponentManagerOwner {
}
