package net.valroza

import com.google.gson.Gson

/**
 * A server channel by its name. ActionCable names a subscription by an identifier that is itself
 * JSON text, e.g. {"channel":"settings"}; the server echoes that text with every message of the
 * channel, so subscriptions are matched by comparing it as it stands.
 */
class CableChannel(val name: String) {
    val identifier: String = Gson().toJson(mapOf("channel" to name))
}
