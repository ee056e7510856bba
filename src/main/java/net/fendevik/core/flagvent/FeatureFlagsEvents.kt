package net.fendevik.core.flagvent

object LoadFlagsAction : FeatureFlagsEvent()

object SaveAction : FeatureFlagsEvent()

object ResetStateAction : FeatureFlagsEvent()

object CloseEvent : FeatureFlagsEvent()

/** The remote (experiment) value on the screen. */
typealias BooleanFlagValue = FlagventBase.Enabled

/** The default (enabled) value on the screen. */
val DefaultFlagValue: FlagventBase.Default get() = FlagventBase.Default.INSTANCE
