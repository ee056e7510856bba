package net.fendevik.feature.grocery

/**
 * The grocery store screen's events that carry no data, as its handler (handleScreenEvent) and the
 * screen's pieces send them.
 */

/** Retry: reloads the saved store and starts the grocery tasks again. */
object GroceryCategoriesEvent : GroceryEvent

/** The cart button was tapped: logs that the cart was opened. */
object NavigationEventHolder : GroceryEvent {
    val event: NavigationEventHolder get() = this
}

/** The store's story (bites) was opened. */
object StoryVisitedEvent : GroceryEvent

/** The items screen was opened for the category the store screen was asked to show. */
object GroceryItemsNavigatedEvent : GroceryEvent

/** The item details sheet was dismissed: clears the item id. */
object LayoutChangedEvent : GroceryEvent

/** The age confirmation was given. */
object RetryEvent : GroceryEvent

/** The screen left composition: clears the deep link. */
object NoOpDisposable : GroceryEvent
