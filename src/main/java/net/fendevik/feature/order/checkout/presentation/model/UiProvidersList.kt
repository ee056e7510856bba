/*
 * Pairs a message string with a list of UiProvider entries.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiProvidersList(
    val message: String,
    val providers: List<UiProvider>
)
