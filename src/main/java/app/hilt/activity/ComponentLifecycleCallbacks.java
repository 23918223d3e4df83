package app.hilt.activity;

/**
 * Joins the activity-retained component to the entry point through which its retained lifecycle
 * is ended.
 */
public interface ComponentLifecycleCallbacks extends Z1.f_2 {
}
