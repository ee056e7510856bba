/*
 * Converts AccessTokenLocal to and from any kotlinx.serialization format as a five-field
 * structure. The descriptor sets each field's name and index. childSerializers gives each field's
 * serializer in the same index order, and deserialize and serialize both address fields by those
 * indices. While reading, it records which fields were seen in a bit mask and passes that mask to
 * the AccessTokenLocal constructor.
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

import net.fendevik.core.cache.data.local.data.AccessTokenLocal

@OptIn(InternalSerializationApi::class)
object AccessTokenLocalSerializer : GeneratedSerializer<AccessTokenLocal> {

    /**
     * Element order here sets indices 0 to 4, which deserialize, childSerializers and the
     * constructor arguments all rely on; reordering or inserting an element shifts every index.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "net.fendevik.core.cache.data.local.data.AccessTokenLocal",
        this,
        5,
    ).apply {
        addElement("accessToken", isOptional = false)
        addElement("tokenType", isOptional = false)
        addElement("expiresIn", isOptional = false)
        addElement("scope", isOptional = false)
        addElement("requestedAt", isOptional = false)
    }

    //region -> childSerializers()
    override fun childSerializers(): Array<KSerializer<*>> {
        // These types must line up with the descriptor indices and the decode calls below: 0, 1
        // and 3 are strings, 2 and 4 are longs.
        return arrayOf(
            String.serializer(),
            String.serializer(),
            Long.serializer(),
            String.serializer(),
            Long.serializer(),
        )
    }
    //endregion

    //region -> deserialize(decoder: Decoder)
    override fun deserialize(decoder: Decoder): AccessTokenLocal {
        // These defaults remain only for fields that never arrive, and in that case the matching
        // mask bit stays clear.
        var accessToken = ""
        var tokenType = ""
        var expiresIn = 0L
        var scope = ""
        var requestedAt = 0L
        var bitMask = 0

        val compositeDecoder = decoder.beginStructure(descriptor)
        // Sequential mode means the format delivers every element in index order, so all five are
        // read directly and the mask is set to 0x1F, one bit per field.
        if (compositeDecoder.decodeSequentially()) {
            accessToken = compositeDecoder.decodeStringElement(descriptor, 0)
            tokenType = compositeDecoder.decodeStringElement(descriptor, 1)
            expiresIn = compositeDecoder.decodeLongElement(descriptor, 2)
            scope = compositeDecoder.decodeStringElement(descriptor, 3)
            requestedAt = compositeDecoder.decodeLongElement(descriptor, 4)
            bitMask = 0x1F
        } else {
            var shouldDecode = true
            // Otherwise elements may arrive in any order, and each one sets bit 1 shl index. For
            // input without scope the mask ends at 0x01 or 0x02 or 0x04 or 0x10 = 0x17, so bit
            // 0x08 reports the gap.
            while (shouldDecode) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> shouldDecode = false
                    0 -> {
                        accessToken = compositeDecoder.decodeStringElement(descriptor, 0)
                        bitMask = bitMask or 0x01
                    }
                    1 -> {
                        tokenType = compositeDecoder.decodeStringElement(descriptor, 1)
                        bitMask = bitMask or 0x02
                    }
                    2 -> {
                        expiresIn = compositeDecoder.decodeLongElement(descriptor, 2)
                        bitMask = bitMask or 0x04
                    }
                    3 -> {
                        scope = compositeDecoder.decodeStringElement(descriptor, 3)
                        bitMask = bitMask or 0x08
                    }
                    4 -> {
                        requestedAt = compositeDecoder.decodeLongElement(descriptor, 4)
                        bitMask = bitMask or 0x10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure must follow the final read on both paths so the decoder can close the
        // structure before the object is built.
        compositeDecoder.endStructure(descriptor)

        // The seen-fields mask lets the constructor reject input with missing fields.
        return AccessTokenLocal(
            bitMask,
            accessToken,
            tokenType,
            expiresIn,
            scope,
            requestedAt,
            null,
        )
    }
    //endregion

    //region -> serialize(encoder: Encoder, value: AccessTokenLocal)
    override fun serialize(encoder: Encoder, value: AccessTokenLocal) {
        // Writing is delegated to AccessTokenLocal's write function, which receives the same
        // descriptor so its element indices match what deserialize reads.
        val compositeEncoder = encoder.beginStructure(descriptor)
        AccessTokenLocal.`write$Self$core_cache_productionRelease`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }
    //endregion
}
