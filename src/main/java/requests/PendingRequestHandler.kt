package requests

/**
 * Implemented by the screen that keeps [PendingRequest]s until it can make them.
 */
interface PendingRequestHandler
