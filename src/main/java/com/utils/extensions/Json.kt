/*
 * Helpers for org.json arrays: one returns the first element cast to T, or null when the array is
 * empty, and one copies all elements into an ArrayList.
 */
package com.utils.extensions

import org.json.JSONArray

inline fun <reified T> JSONArray.first(): T? {
    return if (length() > 0)
        get(0) as T
    else
        null
}

fun JSONArray.toArrayList(): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    for (i in 0 until length())
        list.add(get(i))

    return list
}
