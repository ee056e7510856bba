package net.fendevik.feature.home

import net.fendevik.core.ui.presentation.data.UiEvent

/**
 * Home event sent when a restaurant that carries tracking events is tapped; [event] is its first
 * event.
 */
internal data class RestaurantClickEvent(val event: UiEvent?) : HomeEvent
