/*
 * Binds one SharedPreferences key to a property delegate and to a flow of its value, with the
 * default's runtime type choosing the typed getter and putter. flow() nests PrefFlowOperator
 * stages: a listener flow of changed keys, a filter for this key, a start trigger, and a step that
 * replaces each signal with a fresh read, so collectors get the current value at once and after
 * each matching change.
 */
package app.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

class PreferenceProperty<T>(
    val preferences: SharedPreferences,
    val key: String,
    val defaultValue: T,
) : ReadWriteProperty<Any?, T> {

    /**
     * Conflated buffering (capacity -1) keeps only the newest value for a slow collector, dropping
     * older intermediate ones.
     */
    @Suppress("UNCHECKED_CAST")
    fun flow() = (PrefFlowOperator(
        1,
        PrefFlowOperator(
            2,
            InitialLoadTrigger,
            PrefFlowOperator(0,
                callbackFlow<String?> { PreferenceChangeFlow(preferences).run(this) }, this)
        ),
        this
    ) as Flow<T>).buffer(-1)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(preferences.edit()) {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                is Set<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    putStringSet(key, value as MutableSet<String>)
                }

                // A null value is written with putString, which Android treats as removing the
                // key.
                null -> putString(key, null)

                else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
            }.apply()
            apply()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>) =
        readPreference(preferences, key, defaultValue) as T

    companion object {
        fun readPreference(
            preferences: SharedPreferences,
            key: String,
            defaultValue: Any?,
        ) =
            with(preferences) {
                // The String? branch comes first and also matches a null default, so a null
                // default reads through getString; for example sp("name", null) yields null until
                // a string is stored.
                when (defaultValue) {
                    is String? -> getString(key, defaultValue as String?)
                    is Int -> getInt(key, defaultValue)
                    is Boolean -> getBoolean(key, defaultValue)
                    is Float -> getFloat(key, defaultValue)
                    is Long -> getLong(key, defaultValue)
                    is Set<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        getStringSet(key, defaultValue as Set<String>)
                    }

                    else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
                }
            }
    }
}

/**
 * A preference delegate for key, reading defaultValue while the key is not stored; the default's
 * type picks the SharedPreferences getter and setter.
 */
fun <T> SharedPreferences.sp(key: String, defaultValue: T) = PreferenceProperty(this, key, defaultValue)
