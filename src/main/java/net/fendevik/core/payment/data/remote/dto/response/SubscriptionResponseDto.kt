/*
 * Models the subscription answer as three serializable classes: the top-level record nests a
 * PaymentOrderDto and a RecurringResponseDto, and all their fields are nullable with null
 * defaults.
 */
package net.fendevik.core.payment.data.remote.dto.response

import kotlinx.serialization.Serializable

/**
 * The subscribe answer. All fields default to null, so responses missing any key still decode.
 */
@Serializable
class SubscriptionResponseDto(
    val currency: String? = null,
    val endDate: String? = null,
    val id: String? = null,
    val nextBillingDate: String? = null,
    val paymentOrder: PaymentOrderDto? = null,
    val provider: String? = null,
    val recurring: RecurringResponseDto? = null,
    val recurringStatus: String? = null,
    val reference: String? = null,
    val savedCardId: String? = null,
    val startDate: String? = null,
    val status: String? = null,
    val totalAmount: Double? = null,
)

/**
 * The payment order inside the answer; a partial order still decodes, and source is kept as a raw
 * Int with no mapping here.
 */
@Serializable
class PaymentOrderDto(
    val creationTime: String? = null,
    val currency: String? = null,
    val id: String? = null,
    val provider: String? = null,
    val providerReference: String? = null,
    val redirectUrl: String? = null,
    val reference: String? = null,
    val scheme: String? = null,
    val source: Int? = null,
    val status: String? = null,
    val totalAmount: Double? = null,
)

/**
 * Recurrence settings: recurrency is a number while recurringCycles arrives as a string, and both
 * decode as given.
 */
@Serializable
class RecurringResponseDto(
    val recurrency: Int? = null,
    val recurrencyUnit: String? = null,
    val recurringCycles: String? = null,
)
