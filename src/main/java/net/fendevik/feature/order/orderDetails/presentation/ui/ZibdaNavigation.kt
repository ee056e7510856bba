/*
 * Takes the user to the Zibda web view. A single suspend call logs an analytics event and then
 * sends a NavigateToWebViewScreen command through the injected onNavigate callback.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.fendevik.core.cache.data.local.data.config.FendevikConfig
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsNavigationHandler
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel

class ZibdaNavigation(
    private val viewModel: OrderDetailsViewModel,
    private val onNavigate: (OrderDetailsNavigationHandler) -> Unit,
    private val configState: State<FendevikConfig?>
) {
    // Logs the Zibda event and opens the configured Zibda page on the main thread.
    suspend fun navigate() = withContext(Dispatchers.Main) {
        // The event is logged before the navigation command is sent.
        viewModel.analytics.logEvent(Event(EventKey.ZIBDA))
        // The URL is read from configState at the moment navigate() runs. A null config passes a
        // null URL on to the screen command.
        onNavigate(
            OrderDetailsNavigationHandler.NavigateToWebViewScreen(configState.value?.zibdaUrl)
        )
    }
}
