/*
 * Wraps another VideoChatMessageInterface and forwards each callback to it unchanged, except
 * session descriptions and ICE candidates, which pass through onEventPostpone. After
 * startPostponing, those two kinds are queued as closures in a companion list shared by all
 * instances. sendPostponedEvents then empties the list and replays the closures in arrival order.
 * Without startPostponing, the list is null and these events reach the delegate at once.
 */
package com.telbelia.ws

import logging.Logger

class SlowDownMessagingWebSocket(private val delegate: VideoChatMessageInterface) :
    VideoChatMessageInterface {
    override fun onServerError(error: String) {
        delegate.onServerError(error)
    }

    override fun onReported() {
        delegate.onReported()
    }

    override fun onDescriptionReceived(value: String, timestamp: Long) {
        // The closure captures value and timestamp, so a later replay delivers the original data
        // with its original timestamp.
        onEventPostpone({
            logOnDescriptionReceived(value, timestamp, it)
        })
    }

    override fun onIceCandidateReceived(value: String, timestamp: Long) {
        onEventPostpone(
            {
                logOnIceCandidateReceived(value, timestamp, it)
            }
        )
    }

    override fun onBeginDialog(value: String) {
        delegate.onBeginDialog(value)
    }

    override fun onProcessData() {
        delegate.onProcessData()
    }

    override fun onStreamForAdminRequest(message: String) {
        delegate.onStreamForAdminRequest(message)
    }

    override fun onInterlocutorMessage(message: String, timestamp: Long) {
        delegate.onInterlocutorMessage(message, timestamp)
    }

    override fun onAdminDescriptionReceived(value: String, timestamp: Long) {
        delegate.onAdminDescriptionReceived(value, timestamp)
    }

    override fun onAdminIce(value: String) {
        delegate.onAdminIce(value)
    }

    override fun onUpdateDataDialog(value: String) {
        delegate.onUpdateDataDialog(value)
    }

    override fun onConnected() {
        delegate.onConnected()
    }

    override fun onEndDialog(ended: Boolean) {
        delegate.onEndDialog(ended)
    }

    override fun onOnlineUsers(count: Long) {
        delegate.onOnlineUsers(count)
    }

    override fun onServerSocialLoginError() {
        delegate.onServerSocialLoginError()
    }

    override fun onLoginMessage() {
        delegate.onLoginMessage()
    }

    override fun onMicrosoftToken(token: String) {
        delegate.onMicrosoftToken(token)
    }

    override fun onNoFaceDataReceived(value: String) {
        delegate.onNoFaceDataReceived(value)
    }

    override fun onRequireScreenshotWithServerRequest(message: String) {
        delegate.onRequireScreenshotWithServerRequest(message)
    }

    override fun onRequireInterlocutorScreenshotWithServerRequest(message: String) {
        delegate.onRequireInterlocutorScreenshotWithServerRequest(message)
    }

    override fun onConnectionAborted() {
        delegate.onConnectionAborted()
    }

    override fun onConnectionAbortedFromOtherClient() {
        delegate.onConnectionAbortedFromOtherClient()
    }

    override fun onEndGCDDialog(timestamp: Long) {
        delegate.onEndGCDDialog(timestamp)
    }

    /**
     * msg is null on immediate delivery and "Postponed event" on replay, so only replayed events
     * are logged before reaching the delegate.
     */
    private fun logOnDescriptionReceived(value: String, timestamp: Long, msg: String?) {
        if (msg != null)
            Logger.log("$msg onDescriptionReceived")
        delegate.onDescriptionReceived(value, timestamp)
    }

    private fun logOnIceCandidateReceived(value: String, timestamp: Long, msg: String?) {
        if (msg != null)
            Logger.log("$msg onIceCandidateReceived")
        delegate.onIceCandidateReceived(value, timestamp)
    }

    // Queues the event while postponing is active, otherwise delivers it right away
    private fun onEventPostpone(onEvent: (String?) -> Unit) {
        // While postponing is on, the closure is appended instead of run. Otherwise it runs now
        // with null, which skips the log line.
        postponedEvents.let {
            if (it != null) {
                it.add(onEvent)
            } else {
                onEvent(null)
            }
        }
    }

    companion object {
        /**
         * Null means postponing is off. A list means it is on and holds pending closures in the
         * order they arrived.
         */
        private var postponedEvents: MutableList<(String?) -> Unit>? = null

        fun sendPostponedEvents() {
            postponedEvents?.let {
                // The field is cleared before replaying, so events arriving during or after the
                // replay go straight to the delegate rather than into the drained list.
                postponedEvents = null
                Logger.log("sendPostponedEvents ${it.size}")
                it.forEach {
                    it("Postponed event")
                }
            }
        }

        fun startPostponing() {
            Logger.log("Start postponing")
            // Each call replaces the list, so closures queued by an earlier startPostponing that
            // were never sent are dropped.
            postponedEvents = mutableListOf()
        }
    }
}
