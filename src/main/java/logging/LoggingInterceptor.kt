package logging

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that logs each request line and the answer's status with its duration.
 * Bodies and headers are not logged, so tokens in headers stay out of the logs. A failed call is
 * logged with its exception and rethrown unchanged.
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Logger.tag(TAG)
        Logger.debug("--> ${request.method} ${request.url}")
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Logger.tag(TAG)
            Logger.error(e, "<-- HTTP FAILED ${request.method} ${request.url}")
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        Logger.tag(TAG)
        Logger.debug("<-- ${response.code} ${response.message} ${request.url} (${tookMs}ms)")
        return response
    }

    private companion object {
        const val TAG = "OkHttp"
    }
}
