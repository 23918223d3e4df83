/*
 * Converts UpdateAppDialogDestination to and from a structure with one required string element,
 * url, at index 0. The descriptor declares that element, and childSerializers supplies String's
 * serializer for it. serialize writes url. deserialize reads url either sequentially or by looping
 * over element indices, then fails if url was never seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package updateapp

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import com.selrario.features.updateapp.UpdateAppDialogDestination

@OptIn(InternalSerializationApi::class)
object UpdateAppDialogDestinationSerializer : GeneratedSerializer<UpdateAppDialogDestination> {
    /**
     * Passing false to addElement marks url as not optional, and deserialize enforces this through
     * its bit mask.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.selrario.features.updateapp.UpdateAppDialogDestination", this, 1).apply {
            addElement("url", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: UpdateAppDialogDestination) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.url)
        }
    }

    override fun deserialize(decoder: Decoder): UpdateAppDialogDestination {
        var url: String? = null
        // This is a bit mask of decoded elements. Bit 0 is set once url has been read, and it is
        // checked after the structure closes.
        var decodedUrl = 0
        decoder.decodeStructure(descriptor) {
            // Sequential decoders deliver elements in declared order, so index 0 is read directly
            // without requesting indices.
            if (decodeSequentially()) {
                url = decodeStringElement(descriptor, 0)
                decodedUrl = 1
            } else {
                while (true) {
                    // Any index other than 0 or DECODE_DONE is reported as an unknown field.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            url = decodeStringElement(descriptor, 0)
                            decodedUrl = 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // A mask of 0 means url never appeared, as with empty input, and that raises a
        // missing-field error. Past this check url is non-null, so the !! cannot fail.
        if (decodedUrl and 1 != 1) throwMissingFieldException(decodedUrl, 1, descriptor)
        return UpdateAppDialogDestination(
            url = url!!,
        )
    }
}
