/*
 * Immutable reset-password OTP state; isOtpSent defaults to null, which is distinct from false.
 */
package net.fendevik.feature.auth

import net.fendevik.core.common.data.FendevikError

internal data class ResetPasswordOtpState(
    val isOtpSent: Boolean? = null,
    val error: FendevikError? = null,
    val isLoading: Boolean = false,
)
