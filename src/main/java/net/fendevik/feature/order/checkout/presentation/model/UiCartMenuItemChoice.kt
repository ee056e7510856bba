/*
 * Holds a chosen item's numeric id and name, either possibly null.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiCartMenuItemChoice(val id: Long?, val name: String?)
