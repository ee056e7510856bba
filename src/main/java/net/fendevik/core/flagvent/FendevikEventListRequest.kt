/*
 * Wraps a list of event requests in one serializable body, encoded under a fixed, fully qualified
 * serial name.
 */
package net.fendevik.core.flagvent

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("net.fendevik.core.flagvent.data.remote.data.FendevikEventListRequest")
internal data class FendevikEventListRequest(
    val events: List<FendevikEventRequest>,
)
