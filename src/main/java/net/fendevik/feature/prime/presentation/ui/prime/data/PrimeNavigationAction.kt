/*
 * Lists the requests the prime screen can hand to its host. NavigateBack carries nothing, and each
 * data class carries the arguments its target needs.
 */
package net.fendevik.feature.prime.presentation.ui.prime.data

import net.fendevik.feature.prime.presentation.data.subscription.activedetails.UiRecurring

sealed class PrimeNavigationAction {
    data object NavigateBack: PrimeNavigationAction()

    data class NavigateToManagePrime(
        val recurring: UiRecurring,
        val currency: String,
    ): PrimeNavigationAction()

    /**
     * Only url is required, since title defaults to empty and isAddingCard to false.
     */
    data class NavigateToPaymentWebView(
        val title: String = "",
        val url: String,
        val isAddingCard: Boolean = false
    ): PrimeNavigationAction()

    /**
     * Unlike the payment and PDF actions, the title here is nullable and defaults to null.
     */
    data class NavigateToWebView(
        val title: String? = null,
        val url: String
    ): PrimeNavigationAction()

    data class NavigateToPrimeGift(
        val planId: Int,
        val price: Double
    ): PrimeNavigationAction()

    data class NavigateToPdfViewer(
        val title: String = "",
        val pdfUri: String
    ): PrimeNavigationAction()
}
