package net.fendevik.core.flagvent

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed base for local flag values: Disabled, Enabled and the custom (remote) value. The serial
 * names are the stored format; renaming one breaks previously encoded data.
 */
@Serializable
@SerialName("net.fendevik.core.flagvent.data.local.data.FlagValueLocal")
sealed class FlagValueLocal {

    @Serializable
    @SerialName("net.fendevik.core.flagvent.data.local.data.FlagValueLocal.Disabled")
    data object Disabled : FlagValueLocal()

    @Serializable
    @SerialName("net.fendevik.core.flagvent.data.local.data.FlagValueLocal.Enabled")
    data object Enabled : FlagValueLocal()

    /**
     * A null value round-trips, so a flag the experiment has no variant for stays null.
     */
    @Serializable
    @SerialName("net.fendevik.core.flagvent.data.local.data.FlagValueLocal.Remote")
    data class Remote(@SerialName("enabled") val value: Boolean?) : FlagValueLocal()
}

typealias DisabledFlagValue = FlagValueLocal.Disabled
typealias DisabledLocalFlagValue = FlagValueLocal.Disabled
typealias EnabledFlagValue = FlagValueLocal.Enabled
typealias FeatureFlagValueCustom = FlagValueLocal.Remote
