/*
 * Each instance is a function whose behaviour is fixed by the kind given at construction. Kinds 0,
 * 1, 5 and any value outside 0–10 toggle a SettingsState flag, store the new value in
 * developerMode or preferences, and return the updated copy. Kinds 2, 3, 4, 7, 8, 9 and 10 copy
 * the current developerMode values into the state. Kind 6 ignores its input and updates the view
 * model's state directly.
 */
package app.settings

import logging.Logger

// One of several state updates of the view model, chosen by kind
class SettingsStateReducer(
    private val viewModel: VideoChatViewModel,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * Every branch except 6 casts value to SettingsState, so any other input throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = value as SettingsState
                // The new value is the negation of the current one; iceBatch false gives true,
                // which is stored, logged and returned in the copy.
                val isBatchSubmit = !state.iceBatch
                Logger.logger.log("Ice batch changed on : $isBatchSubmit")
                viewModel.developerMode.isBatchIce = isBatchSubmit
                // The developerMode flag is written before relogin is called.
                viewModel.videoChatInteractor.relogin()
                state.copy(iceBatch = isBatchSubmit)
            }

            1 -> {
                val state = value as SettingsState
                val isIceCompression = !state.iceCompression
                Logger.logger.log("Ice compression changed on : $isIceCompression")
                viewModel.developerMode.isCompression = isIceCompression
                viewModel.videoChatInteractor.relogin()
                state.copy(iceCompression = isIceCompression)
            }

            2 -> {
                val state = value as SettingsState
                state.copy(
                    faceDetectVisibleStore = viewModel.developerMode.faceDetectVisibleStore
                )
            }

            3 -> {
                val state = value as SettingsState
                state.copy(webrtcExoEnabled = viewModel.developerMode.isWebrtcExoEnabled2())
            }

            4 -> {
                val state = value as SettingsState
                state.copy(webrtcNoiseEnabled = viewModel.developerMode.isWebrtcNoiseEnabled2())
            }

            5 -> {
                val state = value as SettingsState
                val isTranslation = !state.requireTranslateMessages
                viewModel.preferences.isTranslateMessages = isTranslation
                state.copy(requireTranslateMessages = isTranslation)
            }

            6 -> {
                // Returns Unit rather than a state, so callers of kind 6 cannot use the result as
                // a SettingsState.
                viewModel.setState { copy(loading3 = false) }
                Unit
            }

            7 -> {
                val state = value as SettingsState
                state.copy(hardwareExoEnabled = viewModel.developerMode.isHardwareExoEnabled2())
            }

            8 -> {
                val state = value as SettingsState
                state.copy(hardwareNoiseEnabled = viewModel.developerMode.isHardwareNoiseEnabled2())
            }

            9 -> {
                val state = value as SettingsState
                state.copy(autoGainControlEnabled = viewModel.developerMode.isAutoGainControlEnabled2())
            }

            10 -> {
                val state = value as SettingsState
                state.copy(
                    insetAreaVisibleStore = viewModel.developerMode.insetAreaVisibleStore
                )
            }

            else -> {
                // Any kind other than 0–10 ends up here; turning testEnv on sets the room name to
                // "test", and turning it off sets it to "world".
                val state = value as SettingsState
                val isTest = !state.testEnv
                viewModel.developerMode.videoServiceRoomName =
                    if (isTest) "test" else "world"
                state.copy(testEnv = isTest)
            }
        }
    }
}
