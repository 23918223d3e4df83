package com.chat.api.data.network.adapter

import com.chat.api.data.model.requests.UpdateAliasDataRequestApiModel
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Writes the alias request body with both fields always present. Gson's default mapping leaves a
 * null field out, but a null alias must reach the server as an explicit null so that the stored
 * alias is cleared.
 */
class AliasTypedAdapter : TypeAdapter<UpdateAliasDataRequestApiModel.Body>() {

    override fun write(out: JsonWriter, value: UpdateAliasDataRequestApiModel.Body?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.beginObject()
        out.name("alias")
        // The writer's serializeNulls setting is switched on only for this one value.
        val serializeNulls = out.serializeNulls
        out.serializeNulls = true
        out.value(value.alias)
        out.serializeNulls = serializeNulls
        out.name("acceptsValidationErrors").value(value.acceptsValidationErrors)
        out.endObject()
    }

    override fun read(reader: JsonReader): UpdateAliasDataRequestApiModel.Body? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val body = UpdateAliasDataRequestApiModel.Body()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // Unknown fields are skipped, and a null value keeps the field's default.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                continue
            }
            when (name) {
                "alias" -> body.alias = reader.nextString()
                "acceptsValidationErrors" -> body.acceptsValidationErrors = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return body
    }
}
