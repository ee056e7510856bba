package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.Serializable

/**
 * The delivery tier a cart answer may carry; the app reads none of its fields, so its keys are
 * skipped when decoding.
 */
@Serializable
class TierDto
