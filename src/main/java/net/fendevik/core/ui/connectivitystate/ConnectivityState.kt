/*
 * Exposes network connectivity to Compose as a State, so readers recompose when the connection
 * changes.
 */
package net.fendevik.core.ui.connectivitystate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import net.fendevik.core.common.extensions.getCurrentConnectivityState
import net.fendevik.core.common.extensions.observeConnectivityAsFlow
import net.fendevik.core.common.internetconnection.ConnectionState

@Composable
fun connectivityState(): State<ConnectionState> {
    val context = LocalContext.current

    // Starts from the current state and follows connectivity changes
    return produceState(initialValue = context.getCurrentConnectivityState()) {
        // This collection runs in a coroutine scoped to the composition and is cancelled when the
        // caller leaves composition.
        context.observeConnectivityAsFlow().collect { value = it }
    }
}
