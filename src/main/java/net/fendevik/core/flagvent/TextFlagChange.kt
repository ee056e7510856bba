package net.fendevik.core.flagvent

/**
 * Text-only counterpart of FlagChange, sharing FeatureFlagsEvent.
 */
class TextFlagChange(val text: String): FeatureFlagsEvent()
