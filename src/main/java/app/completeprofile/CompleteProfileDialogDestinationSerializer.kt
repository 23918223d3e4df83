/*
 * Reads and writes CompleteProfileDialogDestination with kotlinx.serialization as a seven-element
 * structure. The descriptor, childSerializers, deserialize and serialize all share indices 0 to 6,
 * so their order must stay in step. Decoding takes either a sequential path that reads all seven
 * elements in order, or an indexed path that fills defaults and records each element seen in a
 * bitmask. Encoding always writes the two required flags and writes the others only when they
 * differ from their defaults or the format asks for defaults. Decoding then fills the same
 * defaults back in.
 */
package app.completeprofile

import com.selrario.features.completeprofile.CompleteProfileDialogDestination
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object CompleteProfileDialogDestinationSerializer : GeneratedSerializer<CompleteProfileDialogDestination> {
    override val descriptor: SerialDescriptor

    init {
        val classSerialDescriptor = buildClassSerialDescriptor(
            "com.selrario.features.completeprofile.CompleteProfileDialogDestination"
        ) {
            // Only requireAge and requireSex are marked required; formats consult these descriptor
            // entries for element names and optionality.
            element("requireAge", Boolean.serializer().descriptor, isOptional = false)
            element("requireSex", Boolean.serializer().descriptor, isOptional = false)
            element("email", String.serializer().nullable.descriptor, isOptional = true)
            element("canChangeEmail", Boolean.serializer().nullable.descriptor, isOptional = true)
            element("emailConfirmationSent", Boolean.serializer().nullable.descriptor, isOptional = true)
            element("confirmPopupView", Boolean.serializer().nullable.descriptor, isOptional = true)
            // developerMode is optional but not nullable, unlike the three flags above it.
            element("developerMode", Boolean.serializer().descriptor, isOptional = true)
        }
        descriptor = classSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One serializer per index, in the same order and with the same nullability as the
        // descriptor elements.
        return arrayOf(
            Boolean.serializer(),
            Boolean.serializer(),
            String.serializer().nullable,
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            Boolean.serializer().nullable,
            Boolean.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): CompleteProfileDialogDestination {
        var requireAge: Boolean
        var email: String?
        var canChangeEmail: Boolean?
        var emailConfirmationSent: Boolean?
        var confirmPopupView: Boolean?
        var requireSex: Boolean
        var developerMode: Boolean
        // Bitmask of the elements that were present in the input
        var i = 0
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Sequential decoding is used only when the format promises every element in index order,
        // so no index lookup or presence tracking is needed.
        if (compositeDecoder.decodeSequentially()) {
            requireAge = compositeDecoder.decodeBooleanElement(descriptor, 0)
            requireSex = compositeDecoder.decodeBooleanElement(descriptor, 1)
            email = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                2,
                String.serializer(),
                null
            )
            canChangeEmail = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                3,
                Boolean.serializer(),
                null
            )
            emailConfirmationSent = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                4,
                Boolean.serializer(),
                null
            )
            confirmPopupView = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                5,
                Boolean.serializer(),
                null
            )
            developerMode = compositeDecoder.decodeBooleanElement(descriptor, 6)
            // 127 sets all seven presence bits, so each optional flag keeps the value just read.
            i = 127
        } else {
            // j is the loop flag; it drops to 0 when decodeElementIndex reports the end of the
            // structure with -1.
            var j = 1
            email = null
            canChangeEmail = null
            emailConfirmationSent = null
            confirmPopupView = null
            // If requireAge, requireSex or developerMode is absent from the input, it stays false.
            requireAge = false
            requireSex = false
            developerMode = false
            while (j != 0) {
                // A repeated key overwrites the earlier value; nullable elements pass the earlier
                // value in as the previous one.
                val index = compositeDecoder.decodeElementIndex(descriptor)
                when (index) {
                    -1 ->
                        j = 0
                    0 -> {
                        requireAge = compositeDecoder.decodeBooleanElement(descriptor, 0)
                        i = i or 0x1
                    }
                    1 -> {
                        requireSex = compositeDecoder.decodeBooleanElement(descriptor, 1)
                        i = i or 0x2
                    }
                    2 -> {
                        email = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), email)
                        // email needs no presence check at construction, since an absent email
                        // keeps the null it was initialized to.
                        i = i or 0x4
                    }
                    3 -> {
                        // Example: input with requireAge true and canChangeEmail null gives mask
                        // 0x1 or 0x8 = 9. The constructor therefore gets null for canChangeEmail,
                        // while bit 0x10 is unset and emailConfirmationSent becomes false.
                        canChangeEmail = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), canChangeEmail)
                        i = i or 0x8
                    }
                    4 -> {
                        emailConfirmationSent = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), emailConfirmationSent)
                        i = i or 0x10
                    }
                    5 -> {
                        confirmPopupView = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), confirmPopupView)
                        i = i or 0x20
                    }
                    6 -> {
                        developerMode = compositeDecoder.decodeBooleanElement(descriptor, 6)
                        i = i or 0x40
                    }
                    else ->
                        throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // endStructure comes after all reads and before construction.
        compositeDecoder.endStructure(descriptor)
        // The mask i picks, for each optional flag, the value read or the class's default (false).
        return CompleteProfileDialogDestination(requireAge, requireSex, email, if (i and 0x8 != 0) canChangeEmail else false, if (i and 0x10 != 0) emailConfirmationSent else false, if (i and 0x20 != 0) confirmPopupView else false, developerMode)
    }

    override fun serialize(encoder: Encoder, value: CompleteProfileDialogDestination) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Elements 0 and 1 are written unconditionally, matching their required status in the
        // descriptor.
        compositeEncoder.encodeBooleanElement(descriptor, 0, value.requireAge)
        compositeEncoder.encodeBooleanElement(descriptor, 1, value.requireSex)
        // Optional elements are written only when they differ from their defaults
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.email != null)
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.email)
        // A null canChangeEmail counts as differing from false, so null is written out and decodes
        // back as null rather than false; the same holds for elements 4 and 5.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.canChangeEmail != false)
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), value.canChangeEmail)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.emailConfirmationSent != false)
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), value.emailConfirmationSent)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.confirmPopupView != false)
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), value.confirmPopupView)
        // Example: with default encoding off, developerMode false is skipped, and deserialize
        // restores it as false.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.developerMode)
            compositeEncoder.encodeBooleanElement(descriptor, 6, value.developerMode)
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // The destination has no type parameters, so there are no argument serializers to supply.
        return emptyArray()
    }
}
