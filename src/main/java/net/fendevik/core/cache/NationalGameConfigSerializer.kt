/*
 * Reads and writes NationalGameConfig with kotlinx.serialization in the plugin-generated style,
 * and the file-level Suppress lets it reach the class's internal $childSerializers and write$Self.
 * The descriptor names six elements, and their positions 0 to 5 are the indexes used by
 * childSerializers and deserialize. Decoding fills nullable locals and a bit mask of the elements
 * seen, then hands both to the class's mask-taking constructor. Encoding opens a structure, lets
 * write$Self emit the fields, and closes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package net.fendevik.core.cache

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import net.fendevik.core.cache.data.local.data.nationalGameConfig.NationalGameConfig

@OptIn(InternalSerializationApi::class)
object NationalGameConfigSerializer : GeneratedSerializer<NationalGameConfig> {

    /**
     * The count 6 must match the elements added below, and the order of addElement calls fixes
     * each element's index.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "net.fendevik.core.cache.data.local.data.nationalGameConfig.NationalGameConfig",
        this,
        6
    ).apply {
        // Every element is declared non-optional, and this index order must stay in step with
        // childSerializers and the when branches in deserialize.
        addElement("cards", isOptional = false)
        addElement("availableRewards", isOptional = false)
        addElement("startDateTime", isOptional = false)
        addElement("endDateTime", isOptional = false)
        addElement("progress", isOptional = false)
        addElement("userCanPlay", isOptional = false)
    }

    /**
     * Indexes 0 and 1 reuse the list serializers held by NationalGameConfig itself, and the rest
     * are primitives; all six are wrapped nullable because every property may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = NationalGameConfig.`$childSerializers`
        return arrayOf(
            (childSerializers[0] as KSerializer<Any>).nullable,
            (childSerializers[1] as KSerializer<Any>).nullable,
            LongSerializer.nullable,
            LongSerializer.nullable,
            IntSerializer.nullable,
            BooleanSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): NationalGameConfig {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = NationalGameConfig.`$childSerializers`
        // Bit mask of the elements that were read, checked by the deserialization constructor
        var seenFields = 0
        var cards: List<*>? = null
        var availableRewards: List<*>? = null
        var startDateTime: Long? = null
        var endDateTime: Long? = null
        var progress: Int? = null
        var userCanPlay: Boolean? = null

        // Sequential decoding is used when the format promises every element in declaration order,
        // so each is read exactly once and the mask is set to 63 (binary 111111, all six bits).
        if (compositeDecoder.decodeSequentially()) {
            cards = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, childSerializers[0] as KSerializer<List<*>>, null)
            availableRewards = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, childSerializers[1] as KSerializer<List<*>>, null)
            startDateTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, LongSerializer, null)
            endDateTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, LongSerializer, null)
            progress = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, IntSerializer, null)
            userCanPlay = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, BooleanSerializer, null)
            seenFields = 63
        } else {
            // Otherwise the format reports element indexes in any order until DECODE_DONE, and
            // each read sets bit 1 shl index; for example, input with only cards and progress
            // leaves the mask at 1 or 0x10 = 17. The current value is passed as the previous value
            // in case an element repeats.
            var decodingLoop = true
            while (decodingLoop) {
                val index = compositeDecoder.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> decodingLoop = false
                    0 -> {
                        cards = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, childSerializers[0] as KSerializer<List<*>>, cards)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        availableRewards = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, childSerializers[1] as KSerializer<List<*>>, availableRewards)
                        seenFields = seenFields or 2
                    }
                    2 -> {
                        startDateTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, LongSerializer, startDateTime)
                        seenFields = seenFields or 4
                    }
                    3 -> {
                        endDateTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, LongSerializer, endDateTime)
                        seenFields = seenFields or 8
                    }
                    4 -> {
                        progress = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, IntSerializer, progress)
                        seenFields = seenFields or 0x10
                    }
                    5 -> {
                        userCanPlay = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, BooleanSerializer, userCanPlay)
                        seenFields = seenFields or 0x20
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // endStructure has to follow the last element read so the decoder can finish the enclosing
        // structure.
        compositeDecoder.endStructure(descriptor)
        // The mask goes first so the constructor knows which of the six values were actually
        // present; the trailing null fills its final parameter.
        return NationalGameConfig(seenFields, cards, availableRewards, startDateTime, endDateTime, progress, userCanPlay, null)
    }

    override fun serialize(encoder: Encoder, value: NationalGameConfig) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // write$Self writes the elements between the beginStructure and endStructure calls made
        // here.
        NationalGameConfig.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }
}
