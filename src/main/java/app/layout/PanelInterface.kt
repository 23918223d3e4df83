package app.layout

/**
 * Handle on the sliding panel that an activity keeps. The panel hands out a DelegatingHolder
 * around itself; BaseActivity reaches the panel view through that holder's delegate to lock or
 * unlock it.
 */
interface PanelInterface
