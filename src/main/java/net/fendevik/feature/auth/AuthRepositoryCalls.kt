package net.fendevik.feature.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import net.fendevik.core.userinfo.domain.model.DomainUser

/**
 * The repository calls the auth view models make, each built on the request flow beside it.
 */

/**
 * Collects this flow and emits the given user for each of its values (UserScopedFlow).
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Flow<T>.userScoped(user: DomainUser): Flow<DomainUser> =
    UserScopedFlow(this, user) as Flow<DomainUser>

internal fun RegisterRepository.postRegisterRequest(
    username: String,
    password: String,
    mobile: String,
    countryCode: String,
): Flow<UserInfo> = flow {
    registerFlow(
        repository = this@postRegisterRequest,
        phoneNumber = mobile,
        countryCode = countryCode,
        password = password,
        userName = username,
    )
}

internal fun RegisterRepository.verifyPhoneNumber(userId: Long?, otp: String): Flow<ErrorState> = flow {
    verifyPhoneNumberFlow(repository = this@verifyPhoneNumber, userId = userId, phoneNumber = otp)
}

internal fun RegisterRepository.sendRegisterOtp(userId: Long?): Flow<LoadingState> = flow {
    sendRegisterOtpFlow(repository = this@sendRegisterOtp, userId = userId)
}

internal fun ResetPasswordRepository.resetPassword(
    mobile: String,
    countryCode: String,
    password: String,
    otp: String,
): Flow<TermsAcceptanceState> = flow {
    resetPasswordFlow(
        repository = this@resetPassword,
        phoneNumber = mobile,
        countryCode = countryCode,
        password = password,
        otp = otp,
    )
}

/**
 * The number and country a reset-password code is sent to.
 */
internal data class SendResetPasswordOtpParam(
    val mobile: String,
    val countryCode: String,
)

internal suspend fun ResetPasswordRepository.sendResetPasswordOtp(
    param: SendResetPasswordOtpParam,
): RememberMeState = flow {
    sendResetPasswordOtpFlow(
        repository = this@sendResetPasswordOtp,
        phoneNumber = param.mobile,
        countryCode = param.countryCode,
    )
}.first()

/**
 * Marks the OTP screen as loading and clears its earlier error before a resend.
 */
internal class MobileLoginOnStart(private val viewModel: LoginViewModel) {
    suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<*>) {
        viewModel.stateFlow.update { it.copy(isLoading = true, error = null) }
    }
}
