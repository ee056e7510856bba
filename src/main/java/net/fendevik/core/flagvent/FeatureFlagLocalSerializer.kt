// The serialization plugin's internal descriptor and primitive serializers are used directly
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.fendevik.core.flagvent

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for FeatureFlagLocal built on the plugin's internal types; element indices 0, 1 and 2
 * (key, value, remoteValue) must agree across the descriptor, childSerializers, deserialize and
 * serialize.
 */
@OptIn(InternalSerializationApi::class)
object FeatureFlagLocalSerializer : GeneratedSerializer<FeatureFlagLocal> {
    /**
     * Element order here fixes the indices used below; all three elements are added as
     * non-optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "net.fendevik.core.flagvent.data.local.data.FeatureFlagLocal",
        this,
        3
    ).apply {
        addElement("key", isOptional = false)
        addElement("value", isOptional = false)
        addElement("remoteValue", isOptional = false)
    }

    /**
     * Element 1 reuses the class's own serializer table entry, while element 2 wraps
     * BooleanSerializer as nullable so remoteValue can hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer, // 0
        FeatureFlagLocal.childSerializers[1], // 1
        BooleanSerializer.nullable // 2
    )


    /**
     * Reads the fields into nullable locals and records which ones arrived in a bit mask (key 1,
     * value 2, remoteValue 4), which goes to the constructor with the values.
     */
    override fun deserialize(decoder: Decoder): FeatureFlagLocal {
        val serialDesc = descriptor
        val compositeDecoder =
            decoder.beginStructure(serialDesc)
        val childSerializers = FeatureFlagLocal.childSerializers
        var localInput: String? = null
        var localInput1: FlagValueLocal? = null
        var localInput2: Boolean? = null
        var inputIndex: Int
        // When the decoder reports sequential mode, the three elements are read once in index
        // order without asking for indices.
        if (compositeDecoder.decodeSequentially()) { // sequential decoding protocol
            localInput = compositeDecoder.decodeStringElement(serialDesc, 0)
            localInput1 = compositeDecoder.decodeSerializableElement(
                serialDesc, 1, childSerializers[1], localInput1
            )
            localInput2 = compositeDecoder.decodeNullableSerializableElement(
                serialDesc, 2, BooleanSerializer, localInput2
            )
            // All three bits are set (1 or 2 or 4 = 7) because sequential mode supplies every
            // element.
            inputIndex = 7
        } else {
            var flag = true
            // Indices arrive in whatever order the input holds; a repeated index overwrites the
            // earlier value and leaves its bit set. Input holding only key and remoteValue ends at
            // 1 or 4 = 5, with value left null.
            inputIndex = 0
            while (flag) {
                // decodeElementIndex returns the next element index or DECODE_DONE; any index
                // outside 0 to 2 throws UnknownFieldException.
                when (val index = compositeDecoder.decodeElementIndex(serialDesc)) {
                    CompositeDecoder.DECODE_DONE -> flag = false
                    0 -> {
                        localInput = compositeDecoder.decodeStringElement(serialDesc, 0)
                        inputIndex = inputIndex or 1 // markField.key
                    }

                    1 -> {
                        localInput1 = compositeDecoder.decodeSerializableElement(
                            serialDesc, 1, childSerializers[1], localInput1
                        )
                        inputIndex = inputIndex or 2 // markField.value
                    }

                    2 -> {
                        localInput2 = compositeDecoder.decodeNullableSerializableElement(
                            serialDesc, 2, BooleanSerializer, localInput2
                        )
                        inputIndex = inputIndex or 4 // markField.remoteValue
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closes the structure opened by beginStructure before the result is built.
        compositeDecoder.endStructure(serialDesc)
        return FeatureFlagLocal(inputIndex, localInput, localInput1, localInput2)
    }

    /**
     * Writes every element in index order; remoteValue goes through the nullable encode call so a
     * null value is accepted.
     */
    override fun serialize(encoder: Encoder, value: FeatureFlagLocal) {
        val serialDesc = descriptor
        val childSerializers = FeatureFlagLocal.childSerializers
        val compositeOutput: CompositeEncoder
        compositeOutput = encoder.beginStructure(serialDesc)
        compositeOutput.encodeStringElement(serialDesc, 0, value.key)
        compositeOutput.encodeSerializableElement(serialDesc, 1, childSerializers[1], value.value)
        compositeOutput.encodeNullableSerializableElement(
            serialDesc, 2, BooleanSerializer, value.remoteValue
        )
        compositeOutput.endStructure(serialDesc)
    }

}
