/*
 * Holds a visibility flag that starts as false. mutableVisible is the writable side, and visible
 * exposes the same flow as a read-only StateFlow.
 */
package net.fendevik.feature.grocery;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class VisibilityHolder {
    public final MutableStateFlow<Boolean> mutableVisible = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final StateFlow<Boolean> visible;

    public VisibilityHolder() {
        this.visible = FlowKt.asStateFlow(this.mutableVisible);
    }
}
