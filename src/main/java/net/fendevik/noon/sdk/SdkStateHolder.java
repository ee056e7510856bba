package net.fendevik.noon.sdk;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.FendevikDestination;

public abstract class SdkStateHolder {
    /**
     * Both flows start as null, so collectors receive null first. NoonSdkApi writes them and
     * AppGraph reads them.
     */
    public static final MutableStateFlow<FendevikDestination> destination = StateFlowKt.MutableStateFlow(null);
    public static final MutableStateFlow<Boolean> isHostVertical = StateFlowKt.MutableStateFlow(null);
}
