/*
 * Holds the wallet balance as a nullable UiUserBalance in useBalance, with error text and a
 * loading flag.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.states

import net.fendevik.feature.order.checkout.presentation.model.UiUserBalance

data class UserWalletState(
    val useBalance: UiUserBalance? = null,
    val error: String? = null,
    val isLoading: Boolean = false,
)
