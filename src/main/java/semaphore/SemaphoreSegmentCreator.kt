/*
 * Builds each SemaphoreSegment from its id and the previous segment, passing 0 as the last
 * argument.
 */
package semaphore

import kotlinx.coroutines.sync.SemaphoreSegment

private object SemaphoreSegmentCreator : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)
}
