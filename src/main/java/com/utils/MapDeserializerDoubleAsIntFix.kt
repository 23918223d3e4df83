/*
 * Gson deserializer that turns a JSON tree into plain maps, lists, strings, booleans and numbers,
 * so whole numbers come back as Long rather than Double. read recurses through arrays and objects,
 * and deserialize casts the root to a map.
 */
package com.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.internal.LinkedTreeMap

import java.lang.reflect.Type

open class MapDeserializerDoubleAsIntFix : JsonDeserializer<Map<String, Any>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Map<String, Any> {
        // A root that is not a JSON object fails this cast.
        return read(json) as Map<String, Any>
    }

    private fun read(json: JsonElement): Any? {

        if (json.isJsonArray) {
            val list: MutableList<Any?> = ArrayList()
            val arr = json.asJsonArray
            for (anArr in arr) {
                list.add(read(anArr))
            }
            return list
        } else if (json.isJsonObject) {
            // LinkedTreeMap keeps keys in the order they appear in the JSON.
            val map: MutableMap<String, Any?> = LinkedTreeMap()
            val obj = json.asJsonObject
            val entitySet = obj.entrySet()
            for ((key, value) in entitySet) {
                map[key] = read(value!!)
            }
            return map
        } else if (json.isJsonPrimitive) {
            val prim = json.asJsonPrimitive
            if (prim.isBoolean) {
                return prim.asBoolean
            } else if (prim.isString) {
                return prim.asString
            } else if (prim.isNumber) {
                val num = prim.asString
                // The choice rests on the literal text: 5 becomes Long 5, while 5.0 becomes Double
                // 5.0.
                return if (num.contains(".")) {
                    prim.asDouble
                } else {
                    prim.asLong
                }
            }
        }
        // JSON null, and any primitive of another kind, becomes null.
        return null
    }
}
