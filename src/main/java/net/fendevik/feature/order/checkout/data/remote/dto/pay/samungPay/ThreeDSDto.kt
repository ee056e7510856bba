/*
 * Serializable wrapper for one optional data string.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.pay.samungPay

import kotlinx.serialization.Serializable

/**
 * The null default lets kotlinx decoding accept input without a data field.
 */
@Serializable
data class ThreeDSDto(val data : String? = null)
