package app.completeprofile

import completeprofile.contract.ProfileSideEffect

/**
 * Handles profile side effects by invoking [onClose].
 */
class StateCollectingLambda(private val onClose: () -> Unit) : suspend (ProfileSideEffect) -> Unit {

	/**
	 * Close is the only case handled; onClose runs within the collecting coroutine.
	 */
	override suspend fun invoke(sideEffect: ProfileSideEffect) {
		when (sideEffect) {
			ProfileSideEffect.Close -> onClose()
		}
	}
}
