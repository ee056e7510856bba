/*
 * Maps MadaCard to and from a sixteen-field structure for kotlinx.serialization in which every
 * field is nullable. The descriptor assigns indices 0 to 15 in addElement order, and
 * childSerializers lists a nullable serializer for each index. deserialize reads elements by those
 * indices into local variables, then passes them in index order to the MadaCard constructor
 * together with a bit mask of the fields seen. serialize wraps MadaCard's write function between
 * beginStructure and endStructure.
 */
package net.fendevik.core.cache

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import net.fendevik.core.cache.data.local.data.MadaCard

@OptIn(InternalSerializationApi::class)
object MadaCardSerializer : GeneratedSerializer<MadaCard> {

    /**
     * Call order, not alphabetical order, sets the indices: cardHolderName is 0, brandName is 10
     * and userName is 15. Every decode call and mask bit below depends on this sequence.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "net.fendevik.core.cache.data.local.data.MadaCard",
        this,
        16
    ).apply {
        addElement("cardHolderName", isOptional = false)
        addElement("cardNumber", isOptional = false)
        addElement("creationDate", isOptional = false)
        addElement("deleted", isOptional = false)
        addElement("expiryDate", isOptional = false)
        addElement("title", isOptional = false)
        addElement("id", isOptional = false)
        addElement("iconId", isOptional = false)
        addElement("paymentGateway", isOptional = false)
        addElement("tokenName", isOptional = false)
        addElement("brandName", isOptional = false)
        addElement("expiryMonth", isOptional = false)
        addElement("expiryYear", isOptional = false)
        addElement("hyperPayRegistrationId", isOptional = false)
        addElement("lastFourDigits", isOptional = false)
        addElement("userName", isOptional = false)
    }

    //region -> childSerializers()
    override fun childSerializers(): Array<KSerializer<*>> {
        // Every entry is wrapped with nullable, so each field accepts an explicit null. Index 2 is
        // Long, 3 is Boolean, 6 and 7 are Int, and the rest are String.
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            Long.serializer().nullable,
            Boolean.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )
    }
    //endregion

    //region -> deserialize(decoder: Decoder)
    override fun deserialize(decoder: Decoder): MadaCard {
        // Locals are declared alphabetically while indices follow the descriptor, so each decode
        // call pairs a name with its index explicitly; check both when editing.
        var brandName: String? = null
        var cardHolderName: String? = null
        var cardNumber: String? = null
        // creationDate is the only Long and deleted the only Boolean; both stay null when absent
        // or when the input gives null.
        var creationDate: Long? = null
        var deleted: Boolean? = null
        var expiryDate: String? = null
        var expiryMonth: String? = null
        var expiryYear: String? = null
        var hyperPayRegistrationId: String? = null
        // iconId and id are the two Int fields, at descriptor indices 7 and 6.
        var iconId: Int? = null
        var id: Int? = null
        var lastFourDigits: String? = null
        var paymentGateway: String? = null
        var title: String? = null
        var tokenName: String? = null
        var userName: String? = null
        // Sixteen fields need bits 0 through 15, so the mask fits in the low 16 bits of an Int.
        var bitMask: Int = 0

        val compositeDecoder = decoder.beginStructure(descriptor)
        // In sequential mode all sixteen elements are read in index order and every bit is set,
        // giving 0xFFFF.
        if (compositeDecoder.decodeSequentially()) {
            // decodeNullableSerializableElement takes the non-null String serializer and handles a
            // null value itself; the last argument is the previous value, which is still null
            // here.
            cardHolderName = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), cardHolderName)
            cardNumber = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), cardNumber)
            creationDate = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, Long.serializer(), creationDate)
            deleted = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), deleted)
            expiryDate = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), expiryDate)
            title = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), title)
            id = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), id)
            iconId = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), iconId)
            paymentGateway = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, String.serializer(), paymentGateway)
            tokenName = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, String.serializer(), tokenName)
            brandName = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, String.serializer(), brandName)
            expiryMonth = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, String.serializer(), expiryMonth)
            expiryYear = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, String.serializer(), expiryYear)
            hyperPayRegistrationId = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, String.serializer(), hyperPayRegistrationId)
            lastFourDigits = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, String.serializer(), lastFourDigits)
            userName = compositeDecoder.decodeNullableSerializableElement(descriptor, 15, String.serializer(), userName)
            bitMask = 0xFFFF
        } else {
            var shouldDecode = true
            // Out-of-order reading loops on decodeElementIndex until DECODE_DONE, and each index
            // writes its local and sets bit 1 shl index. Input that holds only cardNumber, id and
            // lastFourDigits ends with 0x0002 or 0x0040 or 0x4000 = 0x4042.
            while (shouldDecode) {
                // An index of 16 or more is outside the descriptor and throws
                // UnknownFieldException, which ends decoding without building a card.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> shouldDecode = false
                    0 -> {
                        // A field present as null still sets its bit, so the mask records presence
                        // in the input and not whether the value is non-null.
                        cardHolderName = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), cardHolderName)
                        bitMask = bitMask or 0x0001
                    }
                    1 -> {
                        // If the same key appears twice, the earlier value is passed as the
                        // previous value and the later read replaces it; the bit is already set.
                        cardNumber = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), cardNumber)
                        bitMask = bitMask or 0x0002
                    }
                    2 -> {
                        // creationDate at index 2 is read with Long.serializer(), matching the
                        // Long entry in childSerializers.
                        creationDate = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, Long.serializer(), creationDate)
                        bitMask = bitMask or 0x0004
                    }
                    3 -> {
                        deleted = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), deleted)
                        bitMask = bitMask or 0x0008
                    }
                    4 -> {
                        expiryDate = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), expiryDate)
                        bitMask = bitMask or 0x0010
                    }
                    5 -> {
                        title = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), title)
                        bitMask = bitMask or 0x0020
                    }
                    6 -> {
                        // id is index 6 and iconId is index 7, the reverse of their local
                        // declaration order.
                        id = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), id)
                        bitMask = bitMask or 0x0040
                    }
                    7 -> {
                        iconId = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), iconId)
                        bitMask = bitMask or 0x0080
                    }
                    8 -> {
                        paymentGateway = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, String.serializer(), paymentGateway)
                        bitMask = bitMask or 0x0100
                    }
                    9 -> {
                        // tokenName is index 9 and sets bit 0x0200, which is 1 shl 9.
                        tokenName = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, String.serializer(), tokenName)
                        bitMask = bitMask or 0x0200
                    }
                    10 -> {
                        brandName = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, String.serializer(), brandName)
                        bitMask = bitMask or 0x0400
                    }
                    11 -> {
                        expiryMonth = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, String.serializer(), expiryMonth)
                        bitMask = bitMask or 0x0800
                    }
                    12 -> {
                        expiryYear = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, String.serializer(), expiryYear)
                        bitMask = bitMask or 0x1000
                    }
                    13 -> {
                        hyperPayRegistrationId = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, String.serializer(), hyperPayRegistrationId)
                        bitMask = bitMask or 0x2000
                    }
                    14 -> {
                        lastFourDigits = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, String.serializer(), lastFourDigits)
                        bitMask = bitMask or 0x4000
                    }
                    15 -> {
                        // userName at index 15 sets the highest bit, 0x8000, so a seventeenth
                        // field would need bit 0x10000.
                        userName = compositeDecoder.decodeNullableSerializableElement(descriptor, 15, String.serializer(), userName)
                        bitMask = bitMask or 0x8000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed on both paths only after all elements are consumed, and before
        // the constructor runs.
        compositeDecoder.endStructure(descriptor)

        // The seen-fields mask lets the constructor reject input with missing fields.
        return MadaCard(
            bitMask,
            cardHolderName,
            cardNumber,
            creationDate,
            deleted,
            expiryDate,
            title,
            id,
            iconId,
            paymentGateway,
            tokenName,
            brandName,
            expiryMonth,
            expiryYear,
            hyperPayRegistrationId,
            lastFourDigits,
            userName,
            null,
        )
    }
    //endregion

    //region -> serialize(encoder: Encoder, value: MadaCard)
    override fun serialize(encoder: Encoder, value: MadaCard) {
        // MadaCard's write function receives this descriptor, so it uses the same 16 indices that
        // deserialize reads.
        val compositeEncoder = encoder.beginStructure(descriptor)
        MadaCard.`write$Self$core_cache_productionRelease`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }
    //endregion
}
