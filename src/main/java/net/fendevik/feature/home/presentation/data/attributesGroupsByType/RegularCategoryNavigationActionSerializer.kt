/*
 * Converts a RegularCategoryNavigationAction to and from a one-element structure that holds its
 * Int categoryId. The descriptor fixes categoryId at element index 0. Serialize writes that index.
 * Deserialize reads it back, either directly or through the index loop, depending on what the
 * decoder reports. It then builds the action, and throws MissingFieldException if categoryId never
 * arrived.
 */
package net.fendevik.feature.home.presentation.data.attributesGroupsByType

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object RegularCategoryNavigationActionSerializer :
    GeneratedSerializer<CategoryNavigationType.RegularCategoryNavigationAction> {
    /**
     * The serial name is the name formats see for this type, so changing it changes what
     * already-encoded data must carry to be read back.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("net.fendevik.feature.home.presentation.data.attributesGroupsByType.CategoryNavigationType.RegularCategoryNavigationAction") {
            element(
                "categoryId",
                Int.serializer().descriptor
            )
        }

    /**
     * Holds one serializer per descriptor element, in index order, so position 0 is categoryId's
     * Int serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer())
    }

    override fun serialize(
        encoder: Encoder,
        value: CategoryNavigationType.RegularCategoryNavigationAction
    ) {
        encoder.encodeStructure(descriptor) {
            // Index 0 must match categoryId's position in the descriptor, or the value lands under
            // the wrong element.
            encodeIntElement(descriptor, 0, value.categoryId)
        }
    }

    override fun deserialize(decoder: Decoder): CategoryNavigationType.RegularCategoryNavigationAction {
        return decoder.decodeStructure(descriptor) {
            // Null means "not read yet", so a missing element is told apart from every real Int,
            // including 0.
            var categoryId: Int? = null

            // True only when the decoder promises every element in declaration order, so index 0
            // is read with no index loop.
            if (decodeSequentially()) {
                categoryId = decodeIntElement(descriptor, 0)
            } else {
                // Otherwise the decoder reports indices in any order until DECODE_DONE, and any
                // index other than 0 throws. If index 0 comes twice, the later value wins.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> categoryId = decodeIntElement(descriptor, index)
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }

            // categoryId is a required element
            CategoryNavigationType.RegularCategoryNavigationAction(
                categoryId = categoryId ?: throw MissingFieldException("categoryId", descriptor.serialName)
            )
        }
    }
}
