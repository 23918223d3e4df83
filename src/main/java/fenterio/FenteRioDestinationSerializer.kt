/*
 * Converts FenteRioDestination to and from kotlinx.serialization's element form under the class's
 * full serial name, as eight elements that may each be absent. The descriptor built in init fixes
 * the element names and indices that childSerializers, serialize and deserialize all use.
 * serialize skips any element that still holds its default, unless the encoder asks for defaults.
 * deserialize records in a bit mask which elements arrived and fills every missing one with the
 * same default, so a value written and read back comes out equal. The file suppression allows use
 * of the library's internal serializer classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fenterio

import com.selrario.features.fenterio.FenteRioDestination
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Writes and reads FenteRioDestination with eight optional elements. Element index, bit position
 * and constructor argument must stay in the same order.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FenteRioDestinationSerializer : GeneratedSerializer<FenteRioDestination> {
    /**
     * Assigned once, in init, which runs on the object's first use, so it is set before any other
     * member reads it.
     */
    override val descriptor: SerialDescriptor
    /**
     * Array position is the element index: nullable strings sit at 3 and 5, Longs at 0, 2 and 6,
     * and the Boolean at 7.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Long.serializer(), String.serializer(), Long.serializer(), String.serializer().nullable, String.serializer(), String.serializer().nullable, Long.serializer(), Boolean.serializer())
    }
    /**
     * Reads either in one fixed order or element by element. It then picks, for each constructor
     * argument, the decoded value or the declared default.
     */
    override fun deserialize(decoder: Decoder): FenteRioDestination {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // The strings are nullable so that unset ones stay null until the seenMask check decides
        // whether they are used.
        var banId: Long
        var country: String?
        var reason: Long
        var picture: String?
        var quote: String?
        var expiresAt: String?
        var duration: Long
        var unbanForKidsDisabled: Boolean
        // Bit mask of the elements that were present in the input
        var seenMask: Int
        // In sequential mode the format promises every element in index order, so each one is read
        // once and all eight bits are marked present.
        if (compositeDecoder.decodeSequentially()) {
            banId = compositeDecoder.decodeLongElement(descriptor, 0)
            country = compositeDecoder.decodeStringElement(descriptor, 1)
            reason = compositeDecoder.decodeLongElement(descriptor, 2)
            picture = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            quote = compositeDecoder.decodeStringElement(descriptor, 4)
            expiresAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            duration = compositeDecoder.decodeLongElement(descriptor, 6)
            unbanForKidsDisabled = compositeDecoder.decodeBooleanElement(descriptor, 7)
            // 255 is 0xFF, which sets bits 0 to 7, one per element.
            seenMask = 255
        } else {
            // These starting values only give every local a definite value; the final constructor
            // call replaces any element whose bit is not set.
            reason = 0L
            expiresAt = null
            picture = null
            country = null
            quote = null
            duration = 0L
            banId = 0L
            unbanForKidsDisabled = false
            seenMask = 0
            var reading = true
            while (reading) {
                // The decoder returns -1 once the structure has no more elements, which ends the
                // loop. Indices can come in any order, and a repeated index overwrites the earlier
                // value.
                val index = compositeDecoder.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        banId = compositeDecoder.decodeLongElement(descriptor, 0)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        country = compositeDecoder.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        reason = compositeDecoder.decodeLongElement(descriptor, 2)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        // Passing the current picture as the previous value lets a repeated
                        // element be decoded against what was already read.
                        picture = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), picture)
                        seenMask = seenMask or 0x8
                    }
                    4 -> {
                        quote = compositeDecoder.decodeStringElement(descriptor, 4)
                        seenMask = seenMask or 0x10
                    }
                    5 -> {
                        expiresAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), expiresAt)
                        seenMask = seenMask or 0x20
                    }
                    6 -> {
                        duration = compositeDecoder.decodeLongElement(descriptor, 6)
                        seenMask = seenMask or 0x40
                    }
                    7 -> {
                        unbanForKidsDisabled = compositeDecoder.decodeBooleanElement(descriptor, 7)
                        seenMask = seenMask or 0x80
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closes the structure on both paths, only after every element has been consumed.
        compositeDecoder.endStructure(descriptor)
        // seenMask picks for each element the decoded value or the class's default, so absent
        // elements get the defaults FenteRioDestination declares.
        return FenteRioDestination(
            if (seenMask and 0x01 != 0) banId else 0L,
            if (seenMask and 0x02 != 0) country!! else "ZZ",
            if (seenMask and 0x04 != 0) reason else 0L,
            if (seenMask and 0x08 != 0) picture else null,
            if (seenMask and 0x10 != 0) quote!! else "",
            if (seenMask and 0x20 != 0) expiresAt else null,
            if (seenMask and 0x40 != 0) duration else 0L,
            if (seenMask and 0x80 != 0) unbanForKidsDisabled else true
        )
    }
    /**
     * Example: a value with banID 42 and every other field at its default writes only banID,
     * unless the encoder asks for defaults, in which case all eight elements are written.
     */
    override fun serialize(encoder: Encoder, value: FenteRioDestination) {
        val serialDescriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        // Each check compares against the same default that deserialize supplies when the element
        // is absent, so omitting the element loses nothing.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.banID != 0L) {
            compositeEncoder.encodeLongElement(serialDescriptor, 0, value.banID)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.country != "ZZ") {
            compositeEncoder.encodeStringElement(serialDescriptor, 1, value.country)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.reason != 0L) {
            compositeEncoder.encodeLongElement(serialDescriptor, 2, value.reason)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || value.picture != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), value.picture)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || value.quote != "") {
            compositeEncoder.encodeStringElement(serialDescriptor, 4, value.quote)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || value.expiresAt != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, String.serializer(), value.expiresAt)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || value.duration != 0L) {
            compositeEncoder.encodeLongElement(serialDescriptor, 6, value.duration)
        }
        // The default for this element is true, so only a false value is written when defaults are
        // skipped.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || !value.unbanForKidsDisabled) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 7, value.unbanForKidsDisabled)
        }
        compositeEncoder.endStructure(serialDescriptor)
    }
    /**
     * The destination has no type parameters, so this returns the inherited result.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
    init {
        // The 8 is the element count. Each true flag marks an element optional, which is what lets
        // deserialize accept input where it is missing.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.selrario.features.fenterio.FenteRioDestination", this, 8)
        pluginGeneratedSerialDescriptor.addElement("banID", true)
        pluginGeneratedSerialDescriptor.addElement("country", true)
        pluginGeneratedSerialDescriptor.addElement("reason", true)
        pluginGeneratedSerialDescriptor.addElement("picture", true)
        pluginGeneratedSerialDescriptor.addElement("quote", true)
        pluginGeneratedSerialDescriptor.addElement("expiresAt", true)
        pluginGeneratedSerialDescriptor.addElement("duration", true)
        pluginGeneratedSerialDescriptor.addElement("unbanForKidsDisabled", true)
        // Set only after all eight elements are added, so the descriptor is complete when it is
        // first used.
        this.descriptor = pluginGeneratedSerialDescriptor
    }
}
