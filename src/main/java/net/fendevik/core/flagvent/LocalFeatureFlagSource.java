package net.fendevik.core.flagvent;

public interface LocalFeatureFlagSource {
}
