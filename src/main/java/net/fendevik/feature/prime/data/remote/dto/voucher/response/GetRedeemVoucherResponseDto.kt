/*
 * Decodes a voucher redemption result; both fields default to null when missing.
 */
package net.fendevik.feature.prime.data.remote.dto.voucher.response

import kotlinx.serialization.Serializable

@Serializable
class GetRedeemVoucherResponseDto(
    val isRedeemed: Boolean? = null,
    val message: String? = null
)
