package app.prefs

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class PreferenceChangeFlow(private val preferences: SharedPreferences) {

    // Registers a change listener on the preferences and suspends until the channel closes.
    suspend fun run(scope: ProducerScope<String?>) {
        val listener = PreferenceObserver(scope)

        // The listener is registered before suspending, so every change after this point reaches
        // the channel.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // The action given to awaitClose runs once the channel closes or collection is cancelled.
        scope.awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
