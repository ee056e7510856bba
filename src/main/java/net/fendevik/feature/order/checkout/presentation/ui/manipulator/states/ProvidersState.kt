/*
 * Holds a providers request's result as a nullable UiProvidersList, with error text and a loading
 * flag, all defaulting to null or false.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.states

import net.fendevik.feature.order.checkout.presentation.model.UiProvidersList

data class ProvidersState(
    val providers: UiProvidersList? = null,
    val error: String? = null,
    val isLoading: Boolean = false
)
