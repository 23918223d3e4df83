package requests

/**
 * A permission request that could not be made yet because the activity was still on the login
 * screen; it is kept until the request can be made.
 */
enum class PendingRequest {
    GEO
}
