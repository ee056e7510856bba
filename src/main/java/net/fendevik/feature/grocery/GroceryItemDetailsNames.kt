package net.fendevik.feature.grocery

/**
 * The item details model's types under the other names its pieces call them by.
 */

/** The item details answer the sheet shows. */
typealias MenuItemDetailsResponse = UIMenuItemDetailsResponse

/** A modifier group of an item or of one of its variants. */
typealias MenuModifier = UIMenuModifier
typealias ModifierUiModel = UIMenuModifier
typealias MenuModifiersForVariantDto = UIMenuModifier
typealias MenuItemModifier = UIMenuModifier
typealias UiModifierGroupForVariant = UIMenuModifier

/** A variant option with its values. */
typealias UiVariantOption = ProductVariantOption

/** The share request of an item. */
typealias ShareItemParams = ShareItemParamsImpl

/** The item details sheet's events. */
typealias ItemDetailsEvent = GroceryContract
typealias MenuItemDetailsEvent = GroceryContract
typealias MenuItemDetailsEvents = GroceryContract
typealias MenuItemQuantityChangedEvent = MenuItemQuantityChanged
