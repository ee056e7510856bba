/*
 * Applies one verification result to VerifyPhoneNumberViewModel: it updates uiState2 first, then
 * logs a registration-completed analytics event, then calls login only when isSent is true.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey

/**
 * VerifyOtpResultCollector — FlowCollector that updates registration state after OTP verification.
 *
 * When verification is successful, logs an analytics event and triggers login request.
 */
internal class VerifyOtpResultCollector(private val viewModel: VerifyPhoneNumberViewModel) : FlowCollector<ForgotPasswordState> {

    override suspend fun emit(value: ForgotPasswordState) {
        viewModel.uiState2.update {
            it.copy(
                isVerified = value.isSent,
                error = null,
                verifyLoading = false
            )
        }

        // isSent feeds both is_verified here and isVerified in the state; user_id is added only
        // when the view model's userId is not null.
        val params = mutableMapOf<String, Any>(
            "Is_Android_v2" to true,
            "is_verified" to value.isSent
        )
        viewModel.userId?.let { params["user_id"] = it }
        val analyticEvent = Event(
            EventKey.USER_REGISTRATION_COMPLETED,
            params
        )
        viewModel.analytics.logEvent(analyticEvent)

        if (value.isSent) {
            // A missing saved password becomes an empty string, and login is still called with it.
            val password = viewModel.savedStateHandle.get<String>("password").orEmpty()
            viewModel.login(password = password)
        }
    }
}
