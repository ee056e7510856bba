/*
 * Holds login state and starts sign-in; login launches LoginRequestLambda in viewModelScope, which
 * reads this instance's repositories, analytics and username.
 */
package net.fendevik.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.userinfo.domain.repository.UserRepository

internal open class BaseLoginViewModel(
    val loginRepository: AuthDependencies,
    val userRepository: UserRepository,
    val fendevikAnalytics: FendevikAnalytics
) : ViewModel() {
    private val state = MutableStateFlow(LoginState())
    val uiState = state

    /**
     * Read when the request runs, so set it before calling login.
     */
    var username: String = ""

    /**
     * Signs in with the stored username and the given password (or one-time code).
     */
    fun login(password: String) {
        // Each call starts its own coroutine, which is cancelled together with the view model.
        viewModelScope.launch { LoginRequestLambda(this@BaseLoginViewModel, password).invoke() }
    }
}
