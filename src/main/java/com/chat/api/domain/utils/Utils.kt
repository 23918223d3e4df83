package com.chat.api.domain.utils

import com.google.gson.Gson
import com.google.gson.JsonPrimitive
import java.util.Calendar
import com.utils.extensions.getTimeZoneOffset as zoneOffsetOf

/**
 * The device's time-zone offset in minutes as the backend expects it in the X-TZ-Offset header:
 * the smaller of the January and July offsets (see com.utils.extensions.getTimeZoneOffset), so
 * daylight saving does not change it. Like that function, it changes the calendar's month and date.
 */
fun Calendar.getTimeZoneOffset(): Int = zoneOffsetOf()

/**
 * The same offset for callers that pass the calendar as an argument.
 */
@JvmName("getTimeZoneOffsetOf")
fun getTimeZoneOffset(calendar: Calendar): Int = calendar.getTimeZoneOffset()

/**
 * Turns a request model into query parameters through its Gson field names. Retrofit rejects null
 * query values, so null fields are left out; nested objects and arrays go as their JSON text.
 */
fun serializeToMap(model: Any): Map<String, String> {
    val tree = Gson().toJsonTree(model).asJsonObject
    val map = LinkedHashMap<String, String>()
    for ((key, value) in tree.entrySet()) {
        if (value.isJsonNull) continue
        map[key] = if (value is JsonPrimitive) value.asString else value.toString()
    }
    return map
}
