package app.hilt.activity;

/**
 * Joins the singleton component to the entry point through which activity-retained components are
 * built under it.
 */
public interface ComponentBinder extends Z1.d {
}
