package app.prefs

import kotlinx.coroutines.flow.FlowCollector

// Mode 0 passes on changed keys that match the property's key (or null);
// any other mode emits the property's current stored value instead.
internal class KeyFilterCollector(
    private val downstream: FlowCollector<Any?>,
    private val property: PreferenceProperty<*>,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is neither a String nor null throws ClassCastException here.
        val changedKey = value as String?
        when (mode) {
            // A null changed key is let through as well as an exact key match.
            0 -> if (changedKey == property.key || changedKey == null) {
                downstream.emit(value)
            }

            else -> downstream.emit(
                PreferenceProperty.readPreference(
                    property.preferences,
                    property.key,
                    property.defaultValue
                )
            )
        }
    }
}
