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

/**
 * Serializer for FlagValueLocal.Remote with one nullable Boolean element, enabled, at index 0.
 */
@OptIn(InternalSerializationApi::class)
object RemoteFlagValueSerializer : GeneratedSerializer<FlagValueLocal.Remote> {

    /**
     * A single non-optional element; its index 0 is the one used by every encode and decode call
     * below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "net.fendevik.core.flagvent.data.local.data.FlagValueLocal.Remote",
            this,
            1
        ).apply {
            addElement("enabled", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer.nullable // 0
    )

    /**
     * Decodes enabled into a nullable local and tracks its presence in bit 1, which is passed with
     * the value to the constructor.
     */
    override fun deserialize(decoder: Decoder): FlagValueLocal.Remote {
        val serialDesc = descriptor
        val compositeDecoder =
            decoder.beginStructure(serialDesc)
        var localInput: Boolean? = null
        var inputIndex: Int
        // In sequential mode the lone element is read directly and its bit set to 1.
        if (compositeDecoder.decodeSequentially()) { // sequential decoding protocol
            localInput = compositeDecoder.decodeNullableSerializableElement(
                serialDesc, 0, BooleanSerializer, localInput
            )
            inputIndex = 1
        } else {
            var flag = true
            inputIndex = 0
            // Otherwise indices are read until DECODE_DONE: index 0 sets bit 1, so empty input
            // yields mask 0 with enabled null, and any other index throws UnknownFieldException.
            while (flag) {
                when (val index = compositeDecoder.decodeElementIndex(serialDesc)) {
                    CompositeDecoder.DECODE_DONE -> flag = false
                    0 -> {
                        localInput = compositeDecoder.decodeNullableSerializableElement(
                            serialDesc, 0, BooleanSerializer, localInput
                        )
                        inputIndex = inputIndex or 1 // markField.enabled
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Ends the structure opened by beginStructure before the object is built.
        compositeDecoder.endStructure(serialDesc)
        return FlagValueLocal.Remote(inputIndex, localInput)
    }

    /**
     * Always writes enabled, using the nullable encode call so a null value is accepted.
     */
    override fun serialize(encoder: Encoder, value: FlagValueLocal.Remote) {
        val serialDesc = descriptor
        val compositeOutput: CompositeEncoder
        compositeOutput = encoder.beginStructure(serialDesc)
        compositeOutput.encodeNullableSerializableElement(serialDesc, 0, BooleanSerializer, value.enabled)
        compositeOutput.endStructure(serialDesc)
    }
}
