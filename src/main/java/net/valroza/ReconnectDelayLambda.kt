package net.valroza

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/**
 * Waits [delayMillis] on [scope], then runs [action] unless the scope was cancelled meanwhile.
 */
class ReconnectDelayLambda(
    private val delayMillis: Long,
    private val scope: CoroutineScope,
    private val action: () -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(launched: CoroutineScope) {
        delay(delayMillis)
        if (scope.isActive) action()
    }
}
