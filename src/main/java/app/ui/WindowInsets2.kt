/*
 * Pairs the current insets with the insets that ignore visibility, and gives the pair value
 * equality, hashing and text.
 */
package app.ui

public class WindowInsets2(insets: InsetsDp, insetsIgnoringVisibility: InsetsDp) {
    @JvmField
    public val insets: InsetsDp
    @JvmField
    public val insetsIgnoringVisibility: InsetsDp

    init {
        this.insets = insets
        this.insetsIgnoringVisibility = insetsIgnoringVisibility
    }

    /**
     * The insets ignoring visibility, under the name the settings screen reads them.
     */
    public val virtualWindowInsets: InsetsDp
        get() = insetsIgnoringVisibility

    /**
     * With no arguments, both values start as a default InsetsDp.
     */
    constructor() : this(InsetsDp(), InsetsDp())

    /**
     * Two instances are equal only when both InsetsDp values are equal by their own equals.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WindowInsets2) {
            return false
        }
        if (insets != other.insets) {
            return false
        }
        if (insetsIgnoringVisibility != other.insetsIgnoringVisibility) {
            return false
        }
        return true
    }

    /**
     * Computes the insets hash times 31 plus the other hash, covering the same two fields that
     * equals compares.
     */
    public override fun hashCode(): Int {
        return insets.hashCode() * 31 + insetsIgnoringVisibility.hashCode()
    }

    public override fun toString(): String {
        return "WindowInsets(insets=$insets, insetsIgnoringVisibility=$insetsIgnoringVisibility)"
    }
}
