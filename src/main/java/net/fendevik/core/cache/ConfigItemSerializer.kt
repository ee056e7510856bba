/*
 * Converts ConfigItem to and from structured formats such as JSON through kotlinx.serialization,
 * declaring three elements in order: titleEn, url and titleAr. The descriptor built in init is
 * shared by deserialize and serialize. Element indices 0, 1 and 2 used in both must match the
 * order of the addElement calls. Deserializing records which elements arrived in a bit mask and
 * fails if any of the three is absent, even the nullable titleAr.
 */
package net.fendevik.core.cache

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import net.fendevik.core.cache.data.local.data.config.ConfigItem

/**
 * The opt-in is needed because GeneratedSerializer, PluginGeneratedSerialDescriptor and
 * throwMissingFieldException are internal serialization APIs.
 */
@OptIn(InternalSerializationApi::class)
object ConfigItemSerializer : GeneratedSerializer<ConfigItem> {
    override val descriptor: SerialDescriptor

    init {
        val descriptor = PluginGeneratedSerialDescriptor(
            "net.fendevik.core.cache.data.local.data.config.ConfigItem",
            this,
            3 // Number of fields in ConfigItem
        ).apply {
            // The false flag marks each element as not optional, which is why deserialize reports
            // any one that is missing.
            addElement("titleEn", false)
            addElement("url", false)
            addElement("titleAr", false)
        }

        this.descriptor = descriptor
    }

    /**
     * Serializers for elements 0 to 2, in descriptor order; only titleAr accepts null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): ConfigItem {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var titleEn: String? = null
        var url: String? = null
        var titleAr: String? = null
        // bit mask of the elements that were read
        var seen = 0

        // When the decoder promises every element in index order, all three are read straight
        // through, and the mask is set to 7, which is bits 1, 2 and 4 together.
        if (compositeDecoder.decodeSequentially()) {
            titleEn = compositeDecoder.decodeStringElement(descriptor, 0)
            url = compositeDecoder.decodeStringElement(descriptor, 1)
            titleAr =
                compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            seen = 7
        } else {
            var index = 0
            // Otherwise elements may arrive in any order, and each read sets its bit; for example,
            // url then titleEn gives 2 or 1 = 3. An index outside 0 to 2 throws
            // UnknownFieldException.
            while (index != CompositeDecoder.DECODE_DONE) {
                index = compositeDecoder.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        titleEn = compositeDecoder.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        url = compositeDecoder.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        titleAr = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            String.serializer(),
                            titleAr
                        )
                        seen = seen or 4
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        // With input holding only titleEn and titleAr, the mask is 1 or 4 = 5, and 5 and 7 is not
        // 7, so url is reported as missing.
        if ((seen and 7) != 7) {
            throwMissingFieldException(seen, 7, descriptor)
        }
        // The !! operators cannot fail here, because the mask check above guarantees both strings
        // were decoded.
        return ConfigItem(
            titleEn = titleEn!!,
            url = url!!,
            titleAr = titleAr
        )
    }

    /**
     * Writes the elements in index order; titleAr goes through the nullable encoder, so a null
     * value is written as null.
     */
    override fun serialize(encoder: Encoder, value: ConfigItem) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.titleEn)
        compositeEncoder.encodeStringElement(descriptor, 1, value.url)
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            2,
            String.serializer(),
            value.titleAr
        )
        compositeEncoder.endStructure(descriptor)
    }
}
