package com.chat.api.data.utils

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Runs all tasks concurrently and returns the first non-null result, or null once every task
 * has returned null, cancelling every launched task afterwards.
 */
suspend fun <T> awaitFirstNotNull(
    scope: CoroutineScope,
    vararg tasks: suspend CoroutineScope.() -> T?
): T? = with(scope) {
    val deferred = CompletableDeferred<T?>()
    val jobs = tasks.map { task ->
        launch {
            // Only the first non-null result counts; later complete() calls on the finished
            // deferred return false and are ignored.
            task()?.let(deferred::complete)
        }
    }
    val allDone = launch { jobs.joinAll(); deferred.complete(null) }
    return try {
        deferred.await()
    } finally {
        // Runs on cancellation too, so no launched task outlives this call.
        jobs.forEach(Job::cancel)
        allDone.cancel()
    }
}
