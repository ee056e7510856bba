/*
 * Passes each emission of the context's connectivity flow to a ConnectionStateCollector built
 * around this produce-state scope, suspending while collection runs.
 */
package net.fendevik.core.ui

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import net.fendevik.core.common.extensions.observeConnectivityAsFlow

private suspend fun ProduceStateScope<Any?>.ConnectivityStateProducer(
    context: Context,
) {
    context.observeConnectivityAsFlow().collect(ConnectionStateCollector(this));
}
