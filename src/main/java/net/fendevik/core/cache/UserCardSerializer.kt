/*
 * Converts UserCard to and from any kotlinx.serialization format as a seven-field structure. The
 * descriptor fixes each field's name and index. childSerializers, serialize and deserialize all
 * rely on the same indices 0 to 6, so adding or reordering a field means changing every one of
 * them and its bit in the seen mask. Encoding writes fields in index order. Decoding either reads
 * them in that order or accepts them in any order, then checks that all seven arrived.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import net.fendevik.core.cache.data.local.data.nationalGameConfig.UserCard

@OptIn(InternalSerializationApi::class)
object UserCardSerializer : GeneratedSerializer<UserCard> {
    /**
     * The serial name is the full UserCard class name, and the element count 7 must equal the
     * number of addElement calls below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "net.fendevik.core.cache.data.local.data.nationalGameConfig.UserCard",
            this,
            7
        ).apply {
            addElement("cardId", isOptional = false)
            addElement("gameId", isOptional = false)
            addElement("key", isOptional = false)
            addElement("title", isOptional = false)
            addElement("description", isOptional = false)
            addElement("foundDateTime", isOptional = false)
            addElement("imageURL", isOptional = false)
        }

    /**
     * The order matches the descriptor indices, and only index 5, foundDateTime, uses a nullable
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer()
        )

    override fun serialize(encoder: Encoder, value: UserCard) =
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.cardId)
            encodeStringElement(descriptor, 1, value.gameId)
            encodeStringElement(descriptor, 2, value.key)
            encodeStringElement(descriptor, 3, value.title)
            encodeStringElement(descriptor, 4, value.description)
            // foundDateTime goes through the nullable String serializer, so a null value is
            // encoded rather than rejected.
            encodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, value.foundDateTime)
            encodeStringElement(descriptor, 6, value.imageURL)
        }

    override fun deserialize(decoder: Decoder): UserCard =
        decoder.decodeStructure(descriptor) {
            // seen is a bitmask with bit i set once element i has been read; 127 is binary
            // 1111111, meaning all seven bits are set.
            var seen = 0
            var cardId: String? = null
            var gameId: String? = null
            var key: String? = null
            var title: String? = null
            var description: String? = null
            var foundDateTime: String? = null
            var imageURL: String? = null
            // Formats that report sequential decoding supply elements in descriptor order with no
            // index lookup, so each field is read exactly once and the mask is set to 127
            // directly.
            if (decodeSequentially()) {
                cardId = decodeStringElement(descriptor, 0)
                gameId = decodeStringElement(descriptor, 1)
                key = decodeStringElement(descriptor, 2)
                title = decodeStringElement(descriptor, 3)
                description = decodeStringElement(descriptor, 4)
                foundDateTime = decodeNullableSerializableElement(descriptor, 5, String.serializer())
                imageURL = decodeStringElement(descriptor, 6)
                seen = 127
            } else {
                loop@ while (true) {
                    // Elements may arrive in any order, and a repeated index overwrites the
                    // earlier value and sets the same bit again.
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            cardId = decodeStringElement(descriptor, 0)
                            seen = seen or 0x1
                        }
                        1 -> {
                            gameId = decodeStringElement(descriptor, 1)
                            seen = seen or 0x2
                        }
                        2 -> {
                            key = decodeStringElement(descriptor, 2)
                            seen = seen or 0x4
                        }
                        3 -> {
                            title = decodeStringElement(descriptor, 3)
                            seen = seen or 0x8
                        }
                        4 -> {
                            description = decodeStringElement(descriptor, 4)
                            seen = seen or 0x10
                        }
                        5 -> {
                            foundDateTime = decodeNullableSerializableElement(descriptor, 5, String.serializer(), foundDateTime)
                            seen = seen or 0x20
                        }
                        6 -> {
                            imageURL = decodeStringElement(descriptor, 6)
                            seen = seen or 0x40
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            // Every element is required, the nullable foundDateTime included
            if ((seen and 127) != 127) {
                // For example, if foundDateTime is absent, seen is 127 minus 0x20, which is 95, so
                // the check fails and the exception reports the missing elements from the
                // difference between the masks.
                throwMissingFieldException(seen, 127, descriptor)
            }
            // After the mask check, each non-null field has been assigned by decodeStringElement,
            // so the !! casts never meet null.
            UserCard(
                cardId = cardId!!,
                gameId = gameId!!,
                key = key!!,
                title = title!!,
                description = description!!,
                foundDateTime = foundDateTime,
                imageURL = imageURL!!
            )
        }
}
