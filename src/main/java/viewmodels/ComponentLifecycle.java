package viewmodels;

/**
 * Marks the activity component as the parent of the view components built for its views.
 */
public interface ComponentLifecycle {
}
