package app.prefs

import android.content.SharedPreferences
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

class PreferenceProperty(
    val preferences: SharedPreferences,
    val key: String,
    val defaultValue: Serializable?,
) : ReadWriteProperty<Any?, Any?> {

    /**
     * The trigger makes the stored value emit once on collection, then again after each matching
     * key change. Capacity -1 is Channel.CONFLATED, so a slow collector sees only the latest
     * value.
     */
    fun flow() = PrefFlowOperator(
        1,
        PrefFlowOperator(
            2,
            InitialLoadTrigger,
            PrefFlowOperator(0,
                callbackFlow<String?> { PreferenceChangeFlow(preferences).run(this) }, this)
        ),
        this
    ).buffer(-1)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        with(preferences.edit()) {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                is Set<*> -> {
                    // The set is assumed to hold only Strings; other elements are not checked
                    // here.
                    @Suppress("UNCHECKED_CAST")
                    putStringSet(key, value as MutableSet<String>)
                }

                // Putting a null string removes the key, so later reads return the default.
                null -> putString(key, null)

                else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
            }.apply()
            apply()
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>) =
        readPreference(preferences, key, defaultValue)

    companion object {
        fun readPreference(
            preferences: SharedPreferences,
            key: String,
            defaultValue: Serializable?,
        ) =
            with(preferences) {
                // The getter is chosen by the default's type, not by what is stored; a null
                // default reads as a String.
                when (defaultValue) {
                    is String? -> getString(key, defaultValue as String?)
                    is Int -> getInt(key, defaultValue)
                    is Boolean -> getBoolean(key, defaultValue)
                    is Float -> getFloat(key, defaultValue)
                    is Long -> getLong(key, defaultValue)
                    is Set<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        getStringSet(key, defaultValue as MutableSet<String>)
                    }

                    else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
                }
            }
    }
}
