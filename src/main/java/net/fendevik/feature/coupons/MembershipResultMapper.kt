/*
 * Maps a membership response to a domain result: a null success becomes false and a null message
 * becomes empty.
 */
package net.fendevik.feature.coupons

import net.fendevik.feature.coupons.data.remote.dto.provider.response.MembershipResponseDto

fun MembershipResponseDto.toMembershipResult(): DomainMembership {
    return DomainMembership(
        success = success ?: false,
        message = message.orEmpty()
    )
}
