/*
 * Serializes LocalUserAddress as nine required elements in a fixed order. deserialize reads every
 * element in order when the decoder supports sequential decoding. Otherwise it loops over the
 * element indices as they arrive and records each one as a bit in bitMask0. After endStructure,
 * any unset bit makes decoding fail. serialize wraps the class's own write method between
 * beginStructure and endStructure. The element order in the descriptor, childSerializers and the
 * when branches must stay the same, because indices 0 to 8 tie them together.
 */
package net.fendevik.core.cache

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import net.fendevik.core.cache.data.local.data.LocalUserAddress
import net.fendevik.core.common.data.BaseLatLng

@Suppress("DuplicatedCode")
@OptIn(InternalSerializationApi::class)
internal object LocalUserAddressSerializer :
    GeneratedSerializer<LocalUserAddress> {
    /**
     * Declaration order fixes the indices: latLng is 0 and addressId is 8. latLng may be null but
     * must still be present.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("net.fendevik.core.cache.data.local.data.LocalUserAddress") {
        element("latLng", BaseLatLng.serializer().nullable.descriptor, isOptional = false)
        element("fullAddressDetails", String.serializer().descriptor, isOptional = false)
        element("cityName", String.serializer().descriptor, isOptional = false)
        element("title", String.serializer().descriptor, isOptional = false)
        element("showDeliverHereSheet", Boolean.serializer().descriptor, isOptional = false)
        element("hasTitle", Boolean.serializer().descriptor, isOptional = false)
        element("isUpdated", Boolean.serializer().descriptor, isOptional = false)
        element("isCurrentAddress", Boolean.serializer().descriptor, isOptional = false)
        element("addressId", String.serializer().descriptor, isOptional = false)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    /**
     * One serializer per element, in the same index order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(BaseLatLng.serializer().nullable, String.serializer(), String.serializer(), String.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), String.serializer())
    }
    override fun deserialize(decoder: Decoder): LocalUserAddress {
        val dec = decoder.beginStructure(descriptor)
        // Bit i is set once element i has been read, and 0x1ff means all nine bits are set.
        var bitMask0 = 0
        var local0: BaseLatLng? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4 = false
        var local5 = false
        var local6 = false
        var local7 = false
        var local8: String? = null
        // In sequential mode the decoder supplies every element in index order, so the mask is set
        // to full in one step.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeNullableSerializableElement(descriptor, 0, BaseLatLng.serializer(), null)
            local1 = dec.decodeStringElement(descriptor, 1)
            local2 = dec.decodeStringElement(descriptor, 2)
            local3 = dec.decodeStringElement(descriptor, 3)
            local4 = dec.decodeBooleanElement(descriptor, 4)
            local5 = dec.decodeBooleanElement(descriptor, 5)
            local6 = dec.decodeBooleanElement(descriptor, 6)
            local7 = dec.decodeBooleanElement(descriptor, 7)
            local8 = dec.decodeStringElement(descriptor, 8)
            bitMask0 = 0x000001ff
        } else {
            var readAll = false
            // Elements may come in any order, and a repeated index overwrites the earlier value.
            // An index outside 0..8 throws UnknownFieldException.
            while (!readAll) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> readAll = true
                    0 -> {
                        // The current local0 is passed as the previous value for the nullable
                        // decode.
                        local0 = dec.decodeNullableSerializableElement(descriptor, 0, BaseLatLng.serializer(), local0)
                        // Example: if only latLng, fullAddressDetails and cityName arrive, the
                        // mask ends at 0x7.
                        bitMask0 = bitMask0 or 0x00000001
                    }
                    1 -> {
                        local1 = dec.decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 0x00000002
                    }
                    2 -> {
                        local2 = dec.decodeStringElement(descriptor, 2)
                        bitMask0 = bitMask0 or 0x00000004
                    }
                    3 -> {
                        local3 = dec.decodeStringElement(descriptor, 3)
                        bitMask0 = bitMask0 or 0x00000008
                    }
                    4 -> {
                        local4 = dec.decodeBooleanElement(descriptor, 4)
                        bitMask0 = bitMask0 or 0x00000010
                    }
                    5 -> {
                        local5 = dec.decodeBooleanElement(descriptor, 5)
                        bitMask0 = bitMask0 or 0x00000020
                    }
                    6 -> {
                        local6 = dec.decodeBooleanElement(descriptor, 6)
                        bitMask0 = bitMask0 or 0x00000040
                    }
                    7 -> {
                        local7 = dec.decodeBooleanElement(descriptor, 7)
                        bitMask0 = bitMask0 or 0x00000080
                    }
                    8 -> {
                        local8 = dec.decodeStringElement(descriptor, 8)
                        bitMask0 = bitMask0 or 0x00000100
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure runs before the completeness check, so the whole structure is consumed
        // first.
        dec.endStructure(descriptor)
        // Every one of the nine properties is required
        if ((bitMask0 and 0x000001ff) != 0x000001ff) {
            // Example: a mask of 0x1fe, where latLng is absent, throws here. A nullable element
            // still has to appear explicitly.
            throwMissingFieldException(bitMask0, 0x000001ff, descriptor)
        }
        // Once the mask is full, every string local has been assigned a decoded value, so the !!
        // checks cannot fail. The booleans hold decoded values, not their false defaults.
        return LocalUserAddress(local0, local1!!, local2!!, local3!!, local4, local5, local6, local7, local8!!)
    }
    override fun serialize(encoder: Encoder, value: LocalUserAddress) {
        val enc = encoder.beginStructure(descriptor)
        LocalUserAddress.`write$Self$core_cache_productionRelease`(value, enc, descriptor)
        enc.endStructure(descriptor)
    }
}
