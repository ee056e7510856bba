/*
 * Declares three suspending registration calls: creating an account from name, password, mobile
 * and country code, sending a code for a numeric user id, and checking a token for that id. Each
 * returns its own response DTO.
 */
package net.fendevik.feature.auth

import net.fendevik.feature.auth.data.remote.dto.register.RegisterResponseDto
import net.fendevik.feature.auth.data.remote.dto.register.sendotp.SendRegisterOtpResponseDto
import net.fendevik.feature.auth.data.remote.dto.register.verifyphonenumber.VerifyPhoneNumberResponseDto

/**
 * The registration requests, made by RegistrationRemoteDataSource.
 */
interface AuthSideEffect {
    suspend fun register(
        name: String,
        password: String,
        mobile: String,
        countryCode: String,
    ): RegisterResponseDto

    suspend fun sendRegisterOtp(userId: Long): SendRegisterOtpResponseDto

    suspend fun verifyPhoneNumber(token: String, userId: Long): VerifyPhoneNumberResponseDto
}
