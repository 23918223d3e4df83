/*
 * After 200 ms, sends the state's selectedSexModel as it stands then, not at scheduling.
 */
package app.videochat

import kotlinx.coroutines.delay

class SendSexAfterDelay(val viewModel: VideoChatViewModel
) {
    suspend operator fun invoke() {
        delay(200)

        viewModel.interactor.sendSex(viewModel.stateHolder.value.selectedSexModel)
    }
}
