package net.fendevik.feature.menu

/** The menu is asked to load again (a retry); [passBack] is the error screen's back press. */
sealed interface MenuEvent : FavouriteEvent {
    data object passBack : MenuEvent
}

/** The item sheet opened from search or the list was closed. */
data object SearchClosedEvent : FavouriteEvent

/** The cart was opened from the cart button. */
data object CartOpenedEvent : FavouriteEvent

/** The menu is to be refreshed when the screen is shown again (after Bites). */
data object MarkRefreshRequired : FavouriteEvent

/** The screen left composition: a pending share is dropped. */
data object ScreenResetEvent : FavouriteEvent
