/*
 * Immutable OTP login screen state; otpSent is nullable, so null is kept distinct from false.
 */
package net.fendevik.feature.auth

import net.fendevik.core.common.data.FendevikError

data class OtpLoginState(
    val otpSent: Boolean? = null,
    val isLoading: Boolean = false,
    val error: FendevikError? = null,
    val otp: String = "",
    val isValidOtp: Boolean = false,
    val isNewLogo: Boolean = false
)
