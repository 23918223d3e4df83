/*
 * Converts SimpleDialogDestination to and from kotlinx.serialization formats through a
 * seven-element descriptor. Elements are addressed only by position, so indices 0 to 6 must match
 * across the descriptor, childSerializers, both decode branches and serialize. Deserialize gathers
 * each element into a nullable local and then builds the destination, filling absent optional
 * elements with defaults. Serialize always writes the two required strings and skips optional
 * elements that hold those same defaults, unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dialog.result

import com.selrario.core.ui.components.dialog.SimpleDialogDestination
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object SimpleDialogDestinationSerializer : GeneratedSerializer<SimpleDialogDestination> {
    /**
     * The serial name is the destination's qualified class name and 7 is the element count. A new
     * field needs a higher count plus an element, child serializer, decode branch and encode call,
     * all at the same index.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.selrario.core.ui.components.dialog.SimpleDialogDestination", this, 7
    ).apply {
        // Optional elements may be missing from input. Deserialize then fills in -1, RED's
        // ordinal, null, true and true, in that order.
        addElement("id", isOptional = true)
        addElement("title", isOptional = false)
        addElement("positiveButtonText", isOptional = false)
        addElement("positiveButtonColorIndex", isOptional = true)
        addElement("negativeButtonText", isOptional = true)
        addElement("dismissOnClickOutside", isOptional = true)
        addElement("dismissOnBackPress", isOptional = true)
    }

    /**
     * Only index 4 is nullable, so an explicit null negative button text can be read and written.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        String.serializer().nullable,
        Boolean.serializer(),
        Boolean.serializer()
    )

    override fun deserialize(decoder: Decoder): SimpleDialogDestination {
        var id: Int? = null
        var title: String? = null
        var positiveButtonText: String? = null
        var positiveButtonColorIndex: Int? = null
        var negativeButtonText: String? = null
        var dismissOnClickOutside: Boolean? = null
        var dismissOnBackPress: Boolean? = null

        decoder.decodeStructure(descriptor) {
            // Formats that supply every element in order are read straight by index. All seven are
            // read, so in such input the optional elements must be present too.
            if (decodeSequentially()) {
                id = decodeIntElement(descriptor, 0)
                title = decodeStringElement(descriptor, 1)
                positiveButtonText = decodeStringElement(descriptor, 2)
                positiveButtonColorIndex = decodeIntElement(descriptor, 3)
                negativeButtonText = decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
                dismissOnClickOutside = decodeBooleanElement(descriptor, 5)
                dismissOnBackPress = decodeBooleanElement(descriptor, 6)
            } else {
                // Otherwise indices come in any order until DECODE_DONE. A repeated index
                // overwrites the earlier value, and an index outside 0..6 throws
                // UnknownFieldException.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> id = decodeIntElement(descriptor, index)
                        1 -> title = decodeStringElement(descriptor, index)
                        2 -> positiveButtonText = decodeStringElement(descriptor, index)
                        3 -> positiveButtonColorIndex = decodeIntElement(descriptor, index)
                        4 -> negativeButtonText = decodeNullableSerializableElement(descriptor, index, String.serializer(), negativeButtonText)
                        5 -> dismissOnClickOutside = decodeBooleanElement(descriptor, index)
                        6 -> dismissOnBackPress = decodeBooleanElement(descriptor, index)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Input holding only the title and positiveButtonText gives id -1, RED's ordinal, no
        // negative text and both dismiss flags true. If either required string is missing, !!
        // throws NullPointerException.
        return SimpleDialogDestination(
            id = id ?: -1,
            title = title!!,
            positiveButtonText = positiveButtonText!!,
            positiveButtonColorIndex = positiveButtonColorIndex ?: ButtonVariant.RED.ordinal,
            negativeButtonText = negativeButtonText,
            dismissOnClickOutside = dismissOnClickOutside ?: true,
            dismissOnBackPress = dismissOnBackPress ?: true
        )
    }

    override fun serialize(encoder: Encoder, value: SimpleDialogDestination) {
        encoder.encodeStructure(descriptor) {
            // An optional element is written only when defaults are wanted or the value differs
            // from the default that deserialize fills in. For example, id -1 is omitted and id 5
            // is written.
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != -1) {
                encodeIntElement(descriptor, index = 0, value.id)
            }
            encodeStringElement(descriptor, index = 1, value.title)
            encodeStringElement(descriptor, index = 2, value.positiveButtonText)

            if (shouldEncodeElementDefault(descriptor, 3) || value.positiveButtonColorIndex != ButtonVariant.RED.ordinal) {
                encodeIntElement(descriptor, 3, value.positiveButtonColorIndex)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.negativeButtonText != null) {
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.negativeButtonText)
            }
            // Both dismiss flags default to true, so only false is written unless defaults are
            // encoded.
            if (shouldEncodeElementDefault(descriptor, 5) || !value.dismissOnClickOutside) {
                encodeBooleanElement(descriptor, 5, value.dismissOnClickOutside)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || !value.dismissOnBackPress) {
                encodeBooleanElement(descriptor, 6, value.dismissOnBackPress)
            }
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
