/*
 * Verification screen state whose defaults describe a fresh screen: nothing sent or verified, no
 * error, nothing loading, and an empty, invalid code.
 */
package net.fendevik.feature.auth

import net.fendevik.core.common.data.FendevikError

internal data class VerifyPhoneNumberState(
    val isOtpSent: Boolean? = null,
    val isVerified: Boolean? = null,
    val error: FendevikError? = null,
    val otpLoading: Boolean = false,
    val verifyLoading: Boolean = false,
    val otp: String = "",
    val isValidOtp: Boolean = false,
    val isNewLogo: Boolean = false,
)
