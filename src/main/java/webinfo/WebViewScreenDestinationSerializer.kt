/*
 * Reads and writes WebViewScreenDestination for kotlinx.serialization as two elements: a required
 * Int pageTypeIndex and an optional nullable Int ruleCode. The descriptor built once in init is
 * shared by serialize and deserialize, which address the elements by index 0 and 1. Decoding
 * records which elements arrived in a bitmask, then picks the constructor, so an absent ruleCode
 * takes the class's own default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package webinfo

import com.selrario.features.webinfo.WebViewScreenDestination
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object WebViewScreenDestinationSerializer : GeneratedSerializer<WebViewScreenDestination> {
    override public val descriptor: SerialDescriptor

    init {
        val serialDesc =
                PluginGeneratedSerialDescriptor("com.selrario.features.webinfo.WebViewScreenDestination",
                WebViewScreenDestinationSerializer, 2)
        // The flag marks optionality: pageTypeIndex must appear in the input, while ruleCode may
        // be left out.
        serialDesc.addElement("pageTypeIndex", false)
        serialDesc.addElement("ruleCode", true)
        descriptor = serialDesc
    }

    /**
     * Array order follows the element indices: a plain Int for index 0, and an Int that accepts
     * null for index 1.
     */
    override public fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(),
            Int.serializer().nullable)

    override public fun deserialize(decoder: Decoder):
        WebViewScreenDestination {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var pageTypeIndex: Int = 0
        var ruleCode: Int? = null
        // Bit 1 records pageTypeIndex and bit 2 records ruleCode; input holding only pageTypeIndex
        // leaves seenFields at 1.
        var seenFields: Int = 0
        var index: Int = 0
        // Formats that promise every element in order are read in one pass that sets both bits;
        // others are read element by element until decodeElementIndex returns -1.
        if (compositeDecoder.decodeSequentially()) {
            pageTypeIndex = compositeDecoder.decodeIntElement(descriptor, 0)
            seenFields = seenFields or 1
            ruleCode =
                    compositeDecoder.decodeNullableSerializableElement(descriptor, 1, Int.serializer(),
                    ruleCode)
            seenFields = seenFields or 2
        } else {
            loop@while (true) {
                index = compositeDecoder.decodeElementIndex(descriptor)
                // Any index other than 0 or 1 raises UnknownFieldException.
                when (index) {
                    -1 -> break@loop
                    0 -> {
                        pageTypeIndex = compositeDecoder.decodeIntElement(descriptor, 0)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        ruleCode =
                                compositeDecoder.decodeNullableSerializableElement(descriptor, 1,
                                Int.serializer(), ruleCode)
                        seenFields = seenFields or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // pageTypeIndex is required, ruleCode keeps its default when absent
        if ((seenFields and 1) == 0) {
            // For input holding only ruleCode, seenFields is 2, bit 1 is clear, and this throws
            // for the missing pageTypeIndex.
            throwMissingFieldException(seenFields, 1, descriptor)
        }
        return if ((seenFields and 2) == 0) {
            WebViewScreenDestination(pageTypeIndex = pageTypeIndex)
        } else {
            // An explicit null ruleCode in the input is passed through here rather than being
            // replaced by the default.
            WebViewScreenDestination(pageTypeIndex = pageTypeIndex, ruleCode = ruleCode)
        }
    }

    override public fun serialize(encoder: Encoder,
            `value`: WebViewScreenDestination) {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeIntElement(descriptor, 0, value.pageTypeIndex)
        // ruleCode is written whenever the format asks for defaults; otherwise a null ruleCode is
        // left out, so decoding that output takes the constructor's default.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1)){
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, Int.serializer(),
                    value.ruleCode)} else {
            if (value.ruleCode != null){
                compositeEncoder.encodeNullableSerializableElement(descriptor, 1, Int.serializer(),
                        value.ruleCode)}}
        compositeEncoder.endStructure(descriptor)
    }

    override public fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
