/*
 * Event carrying a flag together with the new value it takes.
 */
package net.fendevik.core.flagvent

class FlagChange(val flag: FeatureFlagUi, val newValue: FlagventBase): FeatureFlagsEvent()
