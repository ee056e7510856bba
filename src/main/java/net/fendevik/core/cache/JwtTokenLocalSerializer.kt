/*
 * Reads and writes JwtTokenLocal with kotlinx.serialization using an explicit GeneratedSerializer.
 * The descriptor fixes five elements at indexes 0 to 4. childSerializers gives the matching
 * serializer for each index, and refreshToken is the only nullable one. deserialize reads all five
 * in order when the decoder allows sequential decoding; otherwise it loops over element indexes in
 * any order and records each field it sees. serialize wraps JwtTokenLocal's write$Self between
 * beginStructure and endStructure.
 */
package net.fendevik.core.cache

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

import net.fendevik.core.cache.data.local.data.JwtTokenLocal

object JwtTokenLocalSerializer : GeneratedSerializer<JwtTokenLocal> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.fendevik.core.cache.data.local.data.JwtTokenLocal", this, 5).apply {
            // Each element is marked non-optional, so formats expect all five keys in the input.
            addElement("jwtToken", false)
            addElement("expiresIn", false)
            addElement("tokenType", false)
            addElement("requestedAt", false)
            addElement("refreshToken", false)
        }

    /**
     * The array order must match the descriptor indexes: string, long, string, long, nullable
     * string.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer, LongSerializer, StringSerializer, LongSerializer, StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): JwtTokenLocal {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        var jwtToken: String? = null
        var expiresIn: Long? = null
        var tokenType: String? = null
        var requestedAt: Long? = null
        var refreshToken: String? = null
        var fieldSetBit = 0

        // The decoder asks for sequential mode only when elements arrive in declaration order, so
        // all five are read by index with no lookup, and every bit is set at once.
        if (dec.decodeSequentially()) {
            jwtToken = dec.decodeStringElement(descriptor, 0)
            expiresIn = dec.decodeLongElement(descriptor, 1)
            tokenType = dec.decodeStringElement(descriptor, 2)
            requestedAt = dec.decodeLongElement(descriptor, 3)
            refreshToken = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null /*refreshToken*/)
            fieldSetBit = 0b11111
        } else {
            var next = true
            while (next) {
                // Each returned index selects one field. DECODE_DONE ends the loop, and any index
                // outside 0 to 4 throws UnknownFieldException.
                val index = dec.decodeElementIndex(descriptor)
                when (index) {
                    0 -> {
                        jwtToken = dec.decodeStringElement(descriptor, 0)
                        // Bit i stands for element i. For example, reading only jwtToken and
                        // tokenType leaves 0b101.
                        fieldSetBit = fieldSetBit or 0b1
                    }

                    1 -> {
                        expiresIn = dec.decodeLongElement(descriptor, 1)
                        fieldSetBit = fieldSetBit or 0b10
                    }

                    2 -> {
                        tokenType = dec.decodeStringElement(descriptor, 2)
                        fieldSetBit = fieldSetBit or 0b100
                    }

                    3 -> {
                        requestedAt = dec.decodeLongElement(descriptor, 3)
                        fieldSetBit = fieldSetBit or 0b1000
                    }

                    4 -> {
                        refreshToken =
                            dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, refreshToken)
                        fieldSetBit = fieldSetBit or 0b10000
                    }

                    CompositeDecoder.DECODE_DONE -> next = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        // The required fields use !!, so one missing from the input throws NullPointerException
        // here. A missing refreshToken stays null.
        return JwtTokenLocal(
            jwtToken = jwtToken!!,
            expiresIn = expiresIn!!,
            tokenType = tokenType!!,
            requestedAt = requestedAt!!,
            refreshToken = refreshToken
        )
    }

    override fun serialize(encoder: Encoder, value: JwtTokenLocal) {
        val enc: CompositeEncoder = encoder.beginStructure(descriptor)
        // write$Self writes each property at its descriptor index, so encoding and decoding use
        // the same layout.
        JwtTokenLocal.`write$Self`(value, enc, descriptor)
        enc.endStructure(descriptor)
    }

}
