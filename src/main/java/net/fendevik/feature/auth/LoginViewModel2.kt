package net.fendevik.feature.auth

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.userinfo.domain.repository.UserRepository

internal open class LoginViewModel2(
    internal val loginRepository: AuthDependencies,
    internal val userRepository: UserRepository,
    internal val fendevikAnalytics: FendevikAnalytics
) : ViewModel() {
    private val state = MutableStateFlow(LoginState())
    /**
     * This exposes the mutable flow itself, so holders of the view model can update the state.
     */
    val uiState = state

    /**
     * Stays empty until it is set; the login request reads it.
     */
    var username: String = ""
}
