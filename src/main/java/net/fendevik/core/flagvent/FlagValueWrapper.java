package net.fendevik.core.flagvent;

/**
 * Holds a single FlagventBase value that is fixed at construction.
 */
public final class FlagValueWrapper extends FeatureFlagsEvent {
    public final FlagventBase value;

    public FlagValueWrapper(FlagventBase value) {
        this.value = value;
    }
}
