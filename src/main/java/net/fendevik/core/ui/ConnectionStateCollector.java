/*
 * Bridges a coroutine flow of connection states into Compose state. Each emitted value replaces
 * whatever produceState currently holds, so only the latest state remains visible to readers.
 */
package net.fendevik.core.ui;

import androidx.compose.runtime.ProduceStateScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import net.fendevik.core.common.internetconnection.ConnectionState;

// Pushes every collected connection state into the produceState scope
public final class ConnectionStateCollector implements FlowCollector {

    public final ProduceStateScope $this_produceState;

    public ConnectionStateCollector(ProduceStateScope produceStateScope) {
        this.$this_produceState = produceStateScope;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ConnectionState connectionState = (ConnectionState) value;
        this.$this_produceState.setValue(connectionState);
        return Unit.INSTANCE;
    }
}
