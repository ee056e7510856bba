/*
 * Immutable value holding an optional error, an optional link and two boolean flags.
 */
package net.fendevik.feature.reels

import net.fendevik.core.common.data.FendevikError

data class ReelState(
    val error: FendevikError?,
    val link: String?,
    val isWaterMarkEnabled: Boolean,
    val isLikeFeatureEnabled: Boolean
)
