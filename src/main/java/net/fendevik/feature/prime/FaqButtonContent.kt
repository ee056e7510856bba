/*
 * Draws the FAQ secondary button for use inside an AnimatedVisibility scope. A click sends a
 * NavigateToWebView action, carrying the FAQ label as its title and the given url, through
 * onEvent. invoke only forwards to renderFaqButton.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fendevik.feature.prime.presentation.ui.prime.data.PrimeNavigationAction

class FaqButtonContent(
    private val onEvent: (PrimeNavigationAction) -> Unit,
    private val url: String,
) : @Composable
(AnimatedVisibilityScope) -> Unit {
    companion object {
        fun openWebView(onEvent: (PrimeNavigationAction) -> Unit, title: String, url: String) {
            onEvent(PrimeNavigationAction.NavigateToWebView(title, url))
        }
    }

    @Composable
    fun renderFaqButton(scope: AnimatedVisibilityScope) {
        // Resolved here because stringResource is composable and cannot be called from the onClick
        // lambda, which runs outside composition.
        val faqTitle = stringResource(R.string.lbl_prime_faq)

        PrimeSecondaryButton(
            title = stringResource(R.string.lbl_prime_faq),
            onClick = {
                openWebView(onEvent, faqTitle, url)
            },
        )
    }

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        renderFaqButton(scope)
    }
}
