/*
 * A home event that records an impression's scroll direction, dwellTimeMs, scroll velocity and an
 * optional UiEvent.
 */
package net.fendevik.feature.home

import net.fendevik.core.ui.presentation.data.ScrollDirectionEnum
import net.fendevik.core.ui.presentation.data.UiEvent

internal data class LogImpression(
    val scrollDirection: ScrollDirectionEnum,
    val dwellTimeMs: Long,
    val scrollVelocity: Float,
    val event: UiEvent?,
) : HomeEvent
