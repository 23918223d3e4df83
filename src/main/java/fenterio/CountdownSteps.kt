package fenterio

/**
 * Turns the remaining ban seconds counted down by CountdownFlow into the text the ban screen
 * shows.
 */
class CountdownInnerStep(private val viewModel: FenteRioViewModel) : suspend (Long) -> String {
    override suspend fun invoke(seconds: Long): String = banDurationText(seconds)
}

/**
 * Puts each new remaining-time text into the ban screen's state.
 */
class CountdownOuterStep(private val viewModel: FenteRioViewModel) : suspend (String) -> Unit {
    override suspend fun invoke(text: String) {
        viewModel.showRemaining(text)
    }
}

/**
 * The ban duration as the screen shows it: whole days first when there are any, then hours,
 * minutes and seconds, e.g. 93784 s gives "1d 02:03:04" and 59 s gives "00:00:59". Negative
 * values (the countdown's last step) show as zero.
 */
fun banDurationText(seconds: Long): String {
    val total = if (seconds < 0L) 0L else seconds
    val days = total / 86_400L
    val hours = total % 86_400L / 3_600L
    val minutes = total % 3_600L / 60L
    val secs = total % 60L
    val clock = String.format(java.util.Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
    return if (days > 0L) "${days}d $clock" else clock
}
