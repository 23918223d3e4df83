/*
 * Bridges callback results into a suspended coroutine. As a Task listener, onComplete resumes with
 * the task's result, failure or cancellation. As a Retrofit callback, kind picks how a response is
 * turned into a result. Kind 1 requires a successful, non-null body. Kind 2 accepts a null body.
 * Any other kind returns the raw Response.
 */
package network2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

class ResultContinuation(val continuation: CancellableContinuation<Any?>, val kind: Int) : OnCompleteListener<Any?>, Callback<Any?> {
    override fun onComplete(task: Task<Any?>) {
        val e = task.getException()
        if (e == null) {
            // A cancelled task with no exception cancels the continuation instead of resuming it.
            if (task.isCanceled()) {
                continuation.cancel(null)
                return
            } else {
                continuation.resumeWith(Result.success(task.getResult()))
                return
            }
        } else {
            continuation.resumeWith(Result.failure(e))
            return
        }
    }
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            1 -> continuation.resumeWith(Result.failure(t))
            2 -> continuation.resumeWith(Result.failure(t))
            else -> continuation.resumeWith(Result.failure(t))
        }
    }
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            // Success is judged from the raw HTTP status; a non-2xx response fails with
            // HttpException.
            1 -> if (response.raw().isSuccessful) {
                val body = response.body()
                if (body == null) {
                    // The Invocation tag is used only to name the service and method in the error
                    // message.
                    val invocation = call.request().tag(Invocation::class.java)
                    val service = invocation!!.service()
                    val method = invocation.method()
                    val e = KotlinNullPointerException("Response from " + service.getName() + '.' + method.getName() + " was null but response body type was declared as non-null")
                    continuation.resumeWith(Result.failure(e))
                } else {
                    continuation.resumeWith(Result.success(body))
                }
            } else {
                continuation.resumeWith(Result.failure(HttpException(response)))
            }
            // Kind 2 passes a null body through as a successful result.
            2 -> if (response.raw().isSuccessful) {
                continuation.resumeWith(Result.success(response.body()))
            } else {
                continuation.resumeWith(Result.failure(HttpException(response)))
            }
            else -> continuation.resumeWith(Result.success(response))
        }
    }
}
