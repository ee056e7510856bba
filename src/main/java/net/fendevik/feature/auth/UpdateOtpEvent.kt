package net.fendevik.feature.auth

/**
 * Represents an event to update the OTP (One-Time Password) value.
 *
 * @property otp The new OTP value.
 */
data class UpdateOtpEvent(val otp: String): AuthViewState() {
    /**
     * The logged name is UpdateOtp, without the class's Event suffix.
     */
    override fun toString(): String {
        return "UpdateOtp(otp=$otp)"
    }
}
