/*
 * Encodes and decodes UserLocation as a five-element structure of two required doubles and three
 * nullable strings. The descriptor fixes element names and indices, and childSerializers lists
 * matching serializers in the same order. Decoding reads either in one sequential pass or by index
 * in a loop, and sets one mask bit per element read.
 */
package net.fendevik.core.cache

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import net.fendevik.core.cache.data.local.data.UserLocation

@OptIn(InternalSerializationApi::class)
object UserLocationSerializer2 : GeneratedSerializer<UserLocation> {
    /**
     * Indices 0 to 4 here must match those used in deserialize and the order in childSerializers;
     * false marks each element as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(UserLocation::class.java.name, this,
        5
    ).also {
        it.addElement("latitude", false)
        it.addElement("longitude", false)
        it.addElement("addressTitle", false)
        it.addElement("addressDetails", false)
        it.addElement("addressId", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(Double.serializer(), Double.serializer(), stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): UserLocation {
        var addressTitle: String? = null
        var addressDetails: String?
        var addressId: String?
        var latitude: Double
        var longitude: Double
        // Bit i (1 shl i) is set once element i is read, so 31 (binary 11111) means all five.
        var seenMask: Int
        val composite = decoder.beginStructure(descriptor)
        // The decoder chooses sequential mode. Elements then arrive in declaration order without
        // indices, so all five are read directly.
        if (composite.decodeSequentially()) {
            latitude = composite.decodeDoubleElement(descriptor, 0)
            longitude = composite.decodeDoubleElement(descriptor, 1)
            val stringSerializer = String.serializer()
            addressTitle = composite.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null)
            addressDetails = composite.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null)
            addressId = composite.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null)
            seenMask = 31
        } else {
            addressDetails = null
            addressId = null
            // Coordinates keep 0.0 when absent from the input, and their mask bits stay clear.
            latitude = 0.0
            longitude = 0.0
            seenMask = 0
            var reading = true
            while (reading) {
                // -1 ends the loop, and any index above 4 throws UnknownFieldException.
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        latitude = composite.decodeDoubleElement(descriptor, 0)
                        seenMask = seenMask or 0x1
                    }
                    1 -> {
                        longitude = composite.decodeDoubleElement(descriptor, 1)
                        seenMask = seenMask or 0x2
                    }
                    2 -> {
                        // The current value is passed as the previous value for this element.
                        addressTitle = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), addressTitle)
                        seenMask = seenMask or 0x4
                    }
                    3 -> {
                        addressDetails = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), addressDetails)
                        seenMask = seenMask or 0x8
                    }
                    4 -> {
                        addressId = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), addressId)
                        // For example, input with only latitude and addressId gives mask 0x1 or
                        // 0x10 = 17, and longitude stays 0.0.
                        seenMask = seenMask or 0x10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // The mask goes first, then the five values in descriptor order and a trailing null.
        return UserLocation(seenMask, latitude, longitude, addressTitle, addressDetails, addressId, null)
    }

    override fun serialize(encoder: Encoder, value: UserLocation) {
        val composite = encoder.beginStructure(descriptor)
        // UserLocation's own write method emits the elements, and it must run between
        // beginStructure and endStructure on the same composite.
        UserLocation.`write$Self$core_cache_productionRelease`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
