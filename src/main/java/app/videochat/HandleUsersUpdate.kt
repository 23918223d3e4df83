package app.videochat

import app.models.ReportedUser
import app.ui.components.ReportedUsersUpdate

/**
 * Puts the latest recent partners into the open report overlay, so users who arrive while it is
 * shown can be picked too.
 */
class HandleUsersUpdate(private val viewModel: VideoChatViewModel) {
    operator fun invoke(users: List<ReportedUser>) {
        viewModel.updateState(ReportedUsersUpdate(users))
    }
}
