/*
 * Declares the sign-in flow as suspend calls, each returning its own response DTO. The pre-auth
 * and resend-code requests take only the mobile number, login takes a username and password, token
 * registration pairs a user id with a device token, and JWT retrieval takes no arguments.
 */
package net.fendevik.feature.auth

import net.fendevik.feature.auth.data.remote.dto.login.GetJwtTokenResponseDto
import net.fendevik.feature.auth.data.remote.dto.login.LoginResponseDto
import net.fendevik.feature.auth.data.remote.dto.preauth.PreAuthResponseDto
import net.fendevik.feature.auth.data.remote.dto.registernotificationtoken.RegisterNotificationTokenResponseDto
import net.fendevik.feature.auth.data.remote.dto.resendOtp.ResendOtpResponseDto

/**
 * The sign-in requests, made by AuthRemoteSourceImpl.
 */
interface AuthContract {
    suspend fun preAuth(mobile: String): PreAuthResponseDto

    suspend fun resendOtp(mobile: String): ResendOtpResponseDto

    suspend fun login(username: String, password: String): LoginResponseDto

    suspend fun registerNotificationToken(userId: String, deviceToken: String): RegisterNotificationTokenResponseDto

    suspend fun getJwtToken2(): GetJwtTokenResponseDto
}
