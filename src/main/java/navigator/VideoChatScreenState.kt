package navigator

/**
 * What the video chat screen's side drawer shows: the country picker, the rules page or the
 * settings. The drawer holds none of them while it is closed (the screen keeps a null item).
 */
enum class VideoChatScreenState {
    COUNTRIES,
    RULES,
    SETTINGS,
}
