package app.ui.components

/**
 * The visual state of a pressable button, the target of its press transition.
 */
enum class PressBtState {
    NORMAL,
    PRESS,
    DISABLED
}

/**
 * The dark button names the same states this way.
 */
typealias ButtonPressState = PressBtState

/**
 * The light secondary button names them this way.
 */
typealias PressState = PressBtState
