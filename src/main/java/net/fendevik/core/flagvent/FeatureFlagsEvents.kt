package net.fendevik.core.flagvent

/** The feature flags screen's events (FlagChange, TextFlagChange and FlagValueWrapper stand beside). */
typealias FeatureFlagsEvent = WrapperBase

object LoadFlagsAction : WrapperBase()

object SaveAction : WrapperBase()

object ResetStateAction : WrapperBase()

object CloseEvent : WrapperBase()

/** The remote (experiment) value on the screen. */
typealias BooleanFlagValue = FlagventBase.Enabled

/** The default (enabled) value on the screen. */
val DefaultFlagValue: FlagventBase.Default get() = FlagventBase.Default.INSTANCE
