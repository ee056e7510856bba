/*
 * Holds an option's string id, name and quantity, each possibly null.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiCartMenuItemOption(
val id: String?,
val name: String?,
val quantity: Int?
)
