/*
 * Maps a pay response DTO to its domain form, filling an absent status, idempotencyKey or
 * redirectUrl with an empty string.
 */
package net.fendevik.feature.order.checkout.data.mapper

import net.fendevik.feature.order.checkout.data.remote.dto.pay.PayResponseDto
import net.fendevik.feature.order.checkout.domain.model.pay.DomainPayResponse
import net.fendevik.feature.order.core.common.MappingException

fun PayResponseDto.toDomainPayResponse(): DomainPayResponse? {
    // A missing id makes the whole function return null, while a missing totalAmount throws
    // MappingException instead.
    return DomainPayResponse(
        id = id ?: return null,
        status = status ?: "",
        totalAmount = totalAmount ?: throw MappingException(),
        idempotencyKey = idempotencyKey.orEmpty(),
        redirectUrl = redirectUrl.orEmpty(),
    )
}
