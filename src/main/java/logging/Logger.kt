package logging

import timber.log.Timber

/**
 * The app's logging facade. Every entry goes through Timber, so each planted tree (the file
 * logger planted by the application, and any debug tree) receives it. A tag set with [tag] or
 * [setTag] is Timber's one-time tag: it applies to the next entry logged on the same thread only.
 *
 * The companion is itself a logger, so callers either log on the class (`Logger.debug(...)`) or
 * take the shared instance under one of the names the code uses for it (`logger`, `instance`,
 * `shared`, `tree`, `INSTANCE`).
 */
open class Logger {

    fun tag(tag: String) {
        Timber.tag(tag)
    }

    fun setTag(tag: String) {
        Timber.tag(tag)
    }

    fun debug(message: String) {
        Timber.d(message)
    }

    fun d(message: String) = debug(message)

    fun log(message: String) = debug(message)

    fun logDebug(message: String) = debug(message)

    fun info(message: String) {
        Timber.i(message)
    }

    fun notice(message: String) = info(message)

    fun warn(message: String) {
        Timber.w(message)
    }

    fun warning(message: String) = warn(message)

    fun error(message: String) {
        Timber.e(message)
    }

    fun error(t: Throwable?, message: String) {
        Timber.e(t, message)
    }

    fun e(t: Throwable?, message: String) = error(t, message)

    /** Logs only the throwable; Timber writes its stack trace as the message. */
    fun logError(t: Throwable?) {
        Timber.e(t)
    }

    companion object Shared : Logger() {
        @JvmField
        val logger: Logger = this

        @JvmField
        val instance: Logger = this

        @JvmField
        val shared: Logger = this

        @JvmField
        val tree: Logger = this

        @JvmField
        val INSTANCE: Logger = this
    }
}
