/*
 * Maps a category type to and from a plain integer in serialized data, using each enum entry's id
 * as the wire value.
 */
package net.fendevik.feature.reels

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import net.fendevik.feature.reels.data.remote.dto.getReels.ReelCategoryTypeDto

object ReelCategoryTypeSerializer : KSerializer<ReelCategoryTypeDto?> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CategoryType", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: ReelCategoryTypeDto?) {
        // A null value or a null id writes nothing at all.
        value?.id?.let(encoder::encodeInt)
    }

    override fun deserialize(decoder: Decoder): ReelCategoryTypeDto? =
        with(decoder.decodeInt()) {
            // An integer that matches no entry's id decodes to null instead of failing.
            ReelCategoryTypeDto.entries.find { it.id == this }
        }
}
