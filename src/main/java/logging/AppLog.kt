package logging

/**
 * The application's shared logger, as the activities reach it.
 */
object AppLog {
    @JvmField
    val logger: Logger = Logger.logger
}
