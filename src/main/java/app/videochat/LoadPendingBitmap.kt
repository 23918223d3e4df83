package app.videochat

class LoadPendingBitmap(val viewModel: VideoChatViewModel) {
    suspend operator fun invoke() {
        val source = viewModel.firstFrameBitmapSource
        if (source != null) {
            source.load()
        }
        // firstFrameBitmap is cleared even when there is no source to load.
        viewModel.updateState { copy(firstFrameBitmap = null) }
    }
}
