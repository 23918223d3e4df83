package app.prefs

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

/**
 * Preference listener of a preference flow: sends the key of every change into the flow's
 * channel. A change that finds the channel full or closed is dropped; the conflated flow reads
 * the current value anyway.
 */
class PreferenceObserver(private val scope: ProducerScope<String?>) :
    SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        scope.trySend(key)
    }
}
