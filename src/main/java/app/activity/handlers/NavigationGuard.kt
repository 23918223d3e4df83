package app.activity.handlers

/**
 * The activity's handle on its navigation. It is set once the NavHost exists (see
 * ActivityCallback case 6); callers cast it to the implementation they need, such as
 * navigator.LoginRouteChecker.
 */
interface NavigationGuard
