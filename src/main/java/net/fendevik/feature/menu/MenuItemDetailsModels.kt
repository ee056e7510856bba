package net.fendevik.feature.menu

import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant

// The item details pieces name the same ui models under these names.
typealias UiMenuModifier = UIMenuModifier
typealias ModifierOption = UiModifierOption
typealias NestedParentVariantOption = UINestedParentVariantOption
typealias NestedVariantOption = UISubNestedVariantOption
typealias SubVariantOption = UISubVariantOption
typealias UiMenuItemVariant = UIMenuItemVariant
typealias DomainMetadataHolder2 = DomainMetadataHolder

/** Which button of a modifier option's stepper was pressed. */
enum class StepperClickType { Increment, Decrement, Reset }

/** Opens the item details of [productId] of [restaurant]; prices are shown in [currency]. */
data class MenuItemDetailsParams(
    val restaurant: DomainCartRestaurant,
    val productId: String,
    val currency: String,
) : MenuItemEvent

/** The add button was pressed: the first section still short of its minimum is looked up. */
data object GroceryCategoryCard : MenuItemEvent

/** The item may be added: the preparation-time check runs first when it applies. */
data object AddToCartClickedEvent : MenuItemEvent

/** The error view was closed: the item details are loaded again. */
data object RetryCartEvent : MenuItemEvent

/** The item details view model shares an item through the menu's share handler. */
typealias MenuItemShareHandler = MenuNavigationEvent
typealias MenuCategory2 = MenuCategory
typealias Quantity = NutritionUnit

/** One tab of the menu's category row: the category's id and name. */
data class CategoryItem(val categoryId: String, val categoryName: String?)

/** The search results list keys and types its rows, menu items with their prices, by this name. */
typealias ItemWithPrice = UiMenuListItem
