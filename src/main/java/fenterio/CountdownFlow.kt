package fenterio

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class CountdownFlow(val startSeconds: Long) {
    // Emits the remaining seconds once per second, ending after -1 has been emitted
    suspend fun countdown(collector: FlowCollector<Long>) {
        var seconds: Long = startSeconds
        delay(1000L)
        while (true) {
            seconds += -1L
            collector.emit(seconds)
            if (seconds < 0L) {
                break
            }
            delay(1000L)
        }
    }
}
