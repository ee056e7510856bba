package net.fendevik.noon.sdk;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class SdkStateHolder {
    /**
     * Both flows start as null, so collectors receive null first.
     */
    public static final MutableStateFlow firstState = StateFlowKt.MutableStateFlow(null);
    public static final MutableStateFlow secondState = StateFlowKt.MutableStateFlow(null);
}
