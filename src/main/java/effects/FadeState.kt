package effects

/**
 * The fade of a content's top edge: the content is drawn with [alpha] at its top, ramping to
 * opaque below (ProfileStateUpdateLambda draws it).
 */
data class FadeState(val alpha: Float)
