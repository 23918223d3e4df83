// Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.CustomSignals and
// FirebaseRemoteConfig.setCustomSignals (newer than the served firebase-config 21.5.0): custom
// signals that Remote Config conditions can match on. Here they are only kept in memory.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class CustomSignals private constructor(val customSignals: Map<String, String?>) {

    /**
     * Collects signals by key; a later put with the same key replaces the earlier value. Numbers
     * are kept as their decimal text, as the real library sends them.
     */
    class Builder {
        private val signals = LinkedHashMap<String, String?>()

        fun put(key: String, value: Long): Builder = apply { signals[key] = value.toString() }

        /** The app passes the SDK level as an Int; it is kept like a Long. */
        fun put(key: String, value: Int): Builder = put(key, value.toLong())

        fun build(): CustomSignals = CustomSignals(LinkedHashMap(signals))
    }
}

/**
 * The signals set on each Remote Config instance, merged in the order they were set.
 */
private val signalsByInstance = java.util.WeakHashMap<FirebaseRemoteConfig, MutableMap<String, String?>>()

/**
 * Keeps the signals with this instance and completes at once, since nothing is sent to a server.
 */
fun FirebaseRemoteConfig.setCustomSignals(signals: CustomSignals): Task<Void> {
    synchronized(signalsByInstance) {
        signalsByInstance.getOrPut(this) { LinkedHashMap() }.putAll(signals.customSignals)
    }
    return Tasks.forResult(null)
}
