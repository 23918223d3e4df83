package webinfo

/**
 * What the web info screen asks its view model to do. Not sealed: the view model handles only the
 * actions it acts on and lets the others pass.
 */
interface ActionControls
