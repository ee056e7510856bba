/*
 * UI event carrying the entered OTP; toString labels it UpdateOtp.
 */
package net.fendevik.feature.auth

data class UpdateOtpAction(val otp: String) : AuthUiEvent() {
    override fun toString(): String = "UpdateOtp(otp=$otp)"
}
