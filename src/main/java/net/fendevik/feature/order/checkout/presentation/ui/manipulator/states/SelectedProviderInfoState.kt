/*
 * Holds the selected provider's id and membership number, both null by default.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.states

data class SelectedProviderInfoState(
    val providerId: Int? = null,
    val membershipNumber: String? = null,
)
