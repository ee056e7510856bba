/*
 * Serializable wrapper around one optional string field, data, which defaults to null.
 */
package net.fendevik.core.payment.data.remote.dto.request

import kotlinx.serialization.Serializable

@Serializable
class ThreeDS(
    val data: String? = null
)
