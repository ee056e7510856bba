/*
 * Declares two suspending reset-password calls: one requests a code for a mobile number and
 * country code, the other sets a new password from that number, country, password and code.
 */
package net.fendevik.feature.auth

import net.fendevik.feature.auth.data.remote.dto.resetpassword.ResetPasswordResponseDto
import net.fendevik.feature.auth.data.remote.dto.sendresetpasswordotp.SendResetPasswordOtpResponseDto

/**
 * The reset-password requests, made by AuthApiServiceImpl.
 */
interface AuthNavigation {
    suspend fun sendResetPasswordOtp(mobile: String, countryCode: String): SendResetPasswordOtpResponseDto

    suspend fun resetPassword(
        mobile: String,
        countryCode: String,
        password: String,
        otp: String,
    ): ResetPasswordResponseDto
}
