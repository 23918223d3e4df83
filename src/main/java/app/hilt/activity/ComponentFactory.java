package app.hilt.activity;

/**
 * Joins the activity-retained component to the entry point through which activity component
 * managers look it up.
 */
public interface ComponentFactory extends Z1.a_2 {
}
