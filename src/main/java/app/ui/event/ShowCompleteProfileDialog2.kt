/*
 * A chat event that carries CompleteProfileParams. Equality, hash and text form are all taken from
 * params alone, so two events with equal params compare equal.
 */
package app.ui.event

import app.completeprofile.CompleteProfileParams

class ShowCompleteProfileDialog(val params: CompleteProfileParams) : ChatEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowCompleteProfileDialog) return false

        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        return params.hashCode()
    }

    override fun toString(): String {
        return "ShowCompleteProfileDialog(params=$params)"
    }
}
