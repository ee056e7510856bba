/*
 * Immutable reset-password screen snapshot: result, loading, error, OTP and password input, button
 * and logo flags.
 */
package net.fendevik.feature.auth

import net.fendevik.core.common.data.FendevikError

internal data class ResetPasswordState(
    val passwordReset: Boolean?,
    val isLoading: Boolean,
    val error: FendevikError?,
    val otp: String,
    val password: String,
    val isResetBtnEnabled: Boolean,
    val isNewLogo: Boolean,
)
