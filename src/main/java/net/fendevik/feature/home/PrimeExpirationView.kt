/*
 * Shows a prime subscription notice while isVisible is true and turns its two callbacks into home
 * events or navigation. The notice holds its own visibility flag and passes it to the content,
 * which draws inside the padded box.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

@Composable
fun PrimeExpirationView(
    isVisible: Boolean,
    onEvent: (HomeEvent) -> Unit,
    navigationAction: (HomeNavigationAction) -> Unit,
) {
    // Given as the notice's close callback; sends the renew click with true, then the subscribe
    // event.
    fun subscribeAction() {
        onEvent(PrimeRenewClicked(true))
        onEvent(PrimeSubscribeEvent)
    }

    // Given as the renew callback; sends the renew click with false, then navigates to the prime
    // screen.
    fun navigateToPrime() {
        onEvent(PrimeRenewClicked(false))
        navigationAction(HomeNavigationAction.NavigateToPrime)
    }

    if (isVisible) {
        PrimeSubscriptionNotice(
            ::subscribeAction,
            ::navigateToPrime,
        )
    }
}

@Composable
fun PrimeSubscriptionNotice(
    onCloseClick: () -> Unit = {},
    onRenewClick: () -> Unit,
) {
    // Remembered without keys, so once it is false the notice stays hidden while this composable
    // remains in the composition, even if isVisible stays true.
    val visibleState = remember { mutableStateOf(true) }
    if (!visibleState.value) return

    BoxWithConstraints(modifier = Modifier.padding(horizontal = EvolvTheme.spacing.cat)) {
        PrimeSubscriptionNoticeContent(
            onCloseClick,
            onRenewClick,
            visibleState,
        ).Content(this)
    }
}
