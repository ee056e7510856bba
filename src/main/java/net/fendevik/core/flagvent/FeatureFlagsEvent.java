package net.fendevik.core.flagvent;

/**
 * The feature flags screen's events (FlagChange, TextFlagChange and FilterChange stand beside
 * the objects in FeatureFlagsEvents.kt). Abstract base with no members.
 */
public abstract class FeatureFlagsEvent {
}
