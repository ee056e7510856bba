/*
 * Reads and writes AvailableReward as an eight-field structure for kotlinx.serialization, with
 * field names, indices and serializers declared explicitly. The descriptor, childSerializers and
 * both directions of conversion share one index order, from 0 for id through 7 for rewardType.
 * deserialize collects the values plus a bit mask of fields seen and hands both to the
 * AvailableReward constructor. serialize passes the writing to AvailableReward itself.
 */
package net.fendevik.core.cache

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import net.fendevik.core.cache.data.local.data.nationalGameConfig.AvailableReward

@OptIn(InternalSerializationApi::class)
object AvailableRewardSerializer : GeneratedSerializer<AvailableReward> {

    /**
     * The count argument, 8, must equal the number of addElement calls, and indices follow call
     * order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "net.fendevik.core.cache.data.local.data.nationalGameConfig.AvailableReward",
        this,
        8
    ).apply {
        addElement("id", isOptional = false)
        addElement("value", isOptional = false)
        addElement("title", isOptional = false)
        addElement("description", isOptional = false)
        addElement("imageURL", isOptional = false)
        addElement("redeemed", isOptional = false)
        addElement("numberOfGamePlaces", isOptional = false)
        addElement("rewardType", isOptional = false)
    }

    //region -> childSerializers()
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Boolean.serializer(),
        Int.serializer(),
        String.serializer(),
    )
    //endregion

    //region -> deserialize(decoder: Decoder)
    override fun deserialize(decoder: Decoder): AvailableReward {
        // These defaults remain only for fields that never arrive, and then the matching mask bit
        // is clear.
        var id: Int = 0
        var value: String = ""
        var title: String = ""
        var description: String = ""
        var imageURL: String = ""
        var redeemed: Boolean = false
        var numberOfGamePlaces: Int = 0
        var rewardType: String = ""
        var bitMask: Int = 0

        val compositeDecoder = decoder.beginStructure(descriptor)
        // When the decoder reads sequentially, all eight elements are taken in index order and the
        // mask is 0xFF, with bits 0 through 7 all set.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeIntElement(descriptor, 0)
            value = compositeDecoder.decodeStringElement(descriptor, 1)
            title = compositeDecoder.decodeStringElement(descriptor, 2)
            description = compositeDecoder.decodeStringElement(descriptor, 3)
            imageURL = compositeDecoder.decodeStringElement(descriptor, 4)
            redeemed = compositeDecoder.decodeBooleanElement(descriptor, 5)
            numberOfGamePlaces = compositeDecoder.decodeIntElement(descriptor, 6)
            rewardType = compositeDecoder.decodeStringElement(descriptor, 7)
            bitMask = 0xFF
        } else {
            var loop = true
            // The loop reads indices until DECODE_DONE and sets bit 1 shl index for each one. A
            // repeated field overwrites the earlier value and sets the same bit again. Input with
            // only id and value gives 0x01 or 0x02 = 0x03.
            while (loop) {
                // Any index above 7 is not part of this structure and raises
                // UnknownFieldException, so no reward is built.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        id = compositeDecoder.decodeIntElement(descriptor, 0)
                        bitMask = bitMask or 0x01
                    }
                    1 -> {
                        value = compositeDecoder.decodeStringElement(descriptor, 1)
                        bitMask = bitMask or 0x02
                    }
                    2 -> {
                        title = compositeDecoder.decodeStringElement(descriptor, 2)
                        bitMask = bitMask or 0x04
                    }
                    3 -> {
                        description = compositeDecoder.decodeStringElement(descriptor, 3)
                        bitMask = bitMask or 0x08
                    }
                    4 -> {
                        imageURL = compositeDecoder.decodeStringElement(descriptor, 4)
                        bitMask = bitMask or 0x10
                    }
                    5 -> {
                        redeemed = compositeDecoder.decodeBooleanElement(descriptor, 5)
                        bitMask = bitMask or 0x20
                    }
                    6 -> {
                        numberOfGamePlaces = compositeDecoder.decodeIntElement(descriptor, 6)
                        bitMask = bitMask or 0x40
                    }
                    7 -> {
                        rewardType = compositeDecoder.decodeStringElement(descriptor, 7)
                        bitMask = bitMask or 0x80
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closing the structure after the loop lets the decoder finish consuming the object before
        // the result is constructed.
        compositeDecoder.endStructure(descriptor)

        // The seen-fields mask lets the constructor reject input with missing fields.
        return AvailableReward(
            bitMask,
            id,
            value,
            title,
            description,
            imageURL,
            redeemed,
            numberOfGamePlaces,
            rewardType,
            null,
        )
    }
    //endregion

    //region -> serialize(encoder: Encoder, value: AvailableReward)
    override fun serialize(encoder: Encoder, value: AvailableReward) {
        // Writing is bracketed by beginStructure and endStructure here. AvailableReward's write
        // function emits the fields in between using the same descriptor and therefore the same
        // indices.
        val compositeEncoder = encoder.beginStructure(descriptor)
        AvailableReward.`write$Self$core_cache_productionRelease`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }
    //endregion
}
