/*
 * Sends a request through OkHttp's asynchronous enqueue and suspends until the callback resumes
 * with a Response, then passes the mapped NetworkResponse to the handler. use closes the response
 * when the handler returns or throws, so the handler must finish reading the body inside that
 * block.
 */
package app.network

import callbacks.ContinuationCallback
import net.NetworkClient
import net.NetworkRequest
import net.NetworkResponse
import okhttp3.OkHttpClient
import okhttp3.Response
import kotlinx.coroutines.suspendCancellableCoroutine

@JvmInline
value class CallFactoryNetworkClient(val callFactory: OkHttpClient) : NetworkClient {

	override suspend fun  <T> execute(request: NetworkRequest, handler: suspend (NetworkResponse) -> T): T {
		val okRequest = request.toOkHttpRequest()
		val call = callFactory.newCall(okRequest)
		val okResponse: Response = suspendCancellableCoroutine { continuation ->
			// The same callback resumes the continuation and cancels the call.
			val callback = ContinuationCallback(call, continuation)
			call.enqueue(callback)
			continuation.invokeOnCancellation(callback)
		}
		return okResponse.use {
			val response = it.toNetworkResponse()
			handler(response)
		}
	}
}
