/*
 * Supplies both keys from the native core-flagvent library, which the companion loads once; every
 * property read calls native code again and decodes the bytes with the default charset.
 */
package net.fendevik.core.flagvent.config

import net.fendevik.core.flagvent.FlagventConfig

class  ProdFlagventConfig : FlagventConfig {

    companion object {
        init {
            System.loadLibrary("core-flagvent")
        }
    }

    private external fun getNativeAmplitudeKey(): ByteArray
    private external fun getNativeAmplitudeFeatureFlagKey(): ByteArray

    override val amplitudeKey: String
        get() = String(getNativeAmplitudeKey())

    override val amplitudeFeatureFlagKey: String
        get() = String(getNativeAmplitudeFeatureFlagKey())

}
