/*
 * Converts a record of three required Double fields to and from any kotlinx.serialization format,
 * producing Coordinates3D when decoding. The descriptor fixes the element names and their indices
 * 0 to 2, and deserialize, serialize and childSerializers all depend on that same order. While
 * decoding, deserialize records which indices it actually read in a bit mask and passes that mask
 * as the first Coordinates3D constructor argument.
 */
package net.fendevik.core.cache

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DeliveryOfferEntitySerializer : GeneratedSerializer<Coordinates3D> {
    /**
     * Indices follow declaration order: requiredOrderPrice is 0, maxDistance is 1 and amount is 2,
     * and none of them is marked optional.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("net.fendevik.core.cache.data.local.data.cart.restaurant.DeliveryOfferEntity") {
            element("requiredOrderPrice", Double.serializer().descriptor, isOptional = false)
            element("maxDistance", Double.serializer().descriptor, isOptional = false)
            element("amount", Double.serializer().descriptor, isOptional = false)
        }

    /**
     * Must hold one serializer per descriptor element, in the same index order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Double.serializer(), Double.serializer(), Double.serializer())

    override fun deserialize(decoder: Decoder): Coordinates3D {
        // Bit mask of the elements that were read
        var seen: Int = 0
        var requiredOrderPrice: Double = 0.0
        var maxDistance: Double = 0.0
        var amount: Double = 0.0
        var reading: Boolean = true
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // A sequential decoder promises every element in index order, so all three are read
        // directly and the mask is set to 7, which is bits 1, 2 and 4 together.
        if (compositeDecoder.decodeSequentially()) {
            seen = 7
            requiredOrderPrice = compositeDecoder.decodeDoubleElement(descriptor, 0)
            maxDistance = compositeDecoder.decodeDoubleElement(descriptor, 1)
            amount = compositeDecoder.decodeDoubleElement(descriptor, 2)
        } else {
            // Otherwise elements may arrive in any order or be missing, and each read sets its own
            // bit. A repeated index overwrites the earlier value. For example, index 2, then index
            // 0, then DECODE_DONE gives seen = 4 or 1 = 5 and leaves maxDistance at 0.0.
            while (reading) {
                val index: Int = compositeDecoder.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        reading = false
                    }
                    0 -> {
                        requiredOrderPrice = compositeDecoder.decodeDoubleElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        maxDistance = compositeDecoder.decodeDoubleElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        amount = compositeDecoder.decodeDoubleElement(descriptor, 2)
                        seen = seen or 4
                    }
                    else -> {
                        throw SerializationException("Unexpected index $index")
                    }
                }
            }
        }
        // Ends the structure opened by beginStructure and runs after both decoding paths.
        compositeDecoder.endStructure(descriptor)
        return Coordinates3D(seen, requiredOrderPrice, maxDistance, amount)
    }

    /**
     * Writes all three elements every time, in index order, between beginStructure and
     * endStructure.
     */
    override fun serialize(encoder: Encoder, value: Coordinates3D) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeDoubleElement(descriptor, 0, value.requiredOrderPrice)
        compositeEncoder.encodeDoubleElement(descriptor, 1, value.maxDistance)
        compositeEncoder.encodeDoubleElement(descriptor, 2, value.amount)
        compositeEncoder.endStructure(descriptor)
    }
}
