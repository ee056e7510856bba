/*
 * Converts `UserLocal` to and from any kotlinx.serialization format as a five-field structure:
 * name, userId, mobile, isPrime and a nullable primeExpiryDate. The descriptor fixes the field
 * names and indices. `childSerializers` gives each index its serializer in the same order. Writing
 * is left to `UserLocal`'s own write method, while reading decodes each field and records which
 * ones were present in a bit mask.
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

import net.fendevik.core.cache.data.local.data.UserLocal

@OptIn(InternalSerializationApi::class)
object UserLocalSerializer : GeneratedSerializer<UserLocal> {
	/**
	 * Element indices 0 to 4 follow this order, and `deserialize` relies on them. Every element is
	 * marked non-optional.
	 */
	override val descriptor: SerialDescriptor =
			PluginGeneratedSerialDescriptor("net.fendevik.core.cache.data.local.data.UserLocal", this, 5).apply {
						addElement("name", false)
						addElement("userId", false)
						addElement("mobile", false)
						addElement("isPrime", false)
						addElement("primeExpiryDate", false)
					}

	override fun childSerializers(): Array<KSerializer<*>> {
		// Same order as the descriptor. Only primeExpiryDate, index 4, accepts null.
		return arrayOf<KSerializer<*>>(String.serializer(), Long.serializer(), String.serializer(), Boolean.serializer(), String.serializer().nullable)
	}

	override fun serialize(encoder: Encoder, value: UserLocal) {
		val output = encoder.beginStructure(descriptor)
		// Must sit between `beginStructure` and `endStructure`, which frame the structure in the
		// output.
		UserLocal.`write$Self$core_cache_productionRelease`(value, output, descriptor)
		output.endStructure(descriptor)
	}

	override fun deserialize(decoder: Decoder): UserLocal {
		var reading = 1
		var isPrime = false
		// Each field read sets its own bit: name 1, userId 2, mobile 4, isPrime 8, primeExpiryDate
		// 16. The sequential path reads all five, hence 31.
		var bitField = 0
		var name: String? = null
		var mobile: String? = null
		var userId: Long = 0
		var primeExpiryDate: String? = null
		val input = decoder.beginStructure(descriptor)
		if (input.decodeSequentially()) {
			name = input.decodeStringElement(descriptor, 0)
			userId = input.decodeLongElement(descriptor, 1)
			mobile = input.decodeStringElement(descriptor, 2)
			isPrime = input.decodeBooleanElement(descriptor, 3)
			primeExpiryDate = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
			bitField = 31
		} else {
			// Fields can arrive in any order, or be missing. `decodeElementIndex` returns -1 when
			// the structure ends, and any index outside 0 to 4 throws `UnknownFieldException`.
			while (reading != 0) {
				val index = input.decodeElementIndex(descriptor)
				if (index == -1) {
					reading = 0
				} else if (index == 0) {
					name = input.decodeStringElement(descriptor, 0)
					bitField = bitField or 1
				} else if (index == 1) {
					userId = input.decodeLongElement(descriptor, 1)
					bitField = bitField or 2
				} else if (index == 2) {
					mobile = input.decodeStringElement(descriptor, 2)
					bitField = bitField or 4
				} else if (index == 3) {
					isPrime = input.decodeBooleanElement(descriptor, 3)
					bitField = bitField or 8
				} else if (index == 4) {
					primeExpiryDate = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), primeExpiryDate)
					bitField = bitField or 16
				} else {
					throw UnknownFieldException(index)
				}
			}
		}
		input.endStructure(descriptor)
		// The constructor receives the mask with the values. A field never read arrives as its
		// local default: null name or mobile, userId 0, isPrime false. The last argument is always
		// null.
		return UserLocal(bitField, name, userId, mobile, isPrime, primeExpiryDate, null)
	}
}
