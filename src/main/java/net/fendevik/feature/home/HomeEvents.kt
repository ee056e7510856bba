package net.fendevik.feature.home

import androidx.compose.ui.graphics.Color

/** Reloads the home content (banners, attribute groups, restaurants, sections). */
data object RefreshEvent : HomeEvent

/** Reloads the grocery tab from the top. */
data object GroceryRetryEvent : HomeEvent

/** Reloads the restaurants tab from the top, with every filter tag cleared. */
data object RestaurantsRetryAction : HomeEvent

/** Cart events sent from home. */
sealed interface CartEvent : HomeEvent {
    /** Asks for the user's active order. */
    data object GetActiveOrder : CartEvent
}

/** One selected filter tag as logged with RESTAURANT_LIST_FILTER_CHANGED. */
data class ActiveFilter(val id: Int, val key: String, val isSelected: Boolean)

/** The elements for which [predicate], run on the element, is true. */
internal inline fun <T> Iterable<T>.filterList(predicate: T.() -> Boolean): List<T> = filter { it.predicate() }

/** The tab colours of the built-in tabs. */
internal object HomeTabIcons {
    val restaurants: List<Color?> = listOf(Color(0xFFFFDED6))
}

/** The item collection's error was dismissed: the error is cleared. */
data object ErrorDismissedEvent : HomeUiEvent()

/** The banner link was opened: the link is cleared so it is not opened again. */
data object ClearBannerLink : HomeEvent

/** Back was pressed on the NOON tab: the restaurants tab is selected again. */
data object NoonTabBackPressed : HomeEvent

/** The shops tab click was handled (the shops screen was opened). */
data object ConsumeShopsTabClick : HomeEvent

/** The home screen error was dismissed (sent before a retry too): the error is cleared. */
data object GroceryLoadEvent : HomeEvent

/** The user asked for the address list from the home app bar. */
data object LocationsRequested : HomeEvent

/** The prime subscription notice was closed: it is hidden. */
data object PrimeSubscribeEvent : HomeEvent
