package net.fendevik.feature.auth

import net.fendevik.core.common.data.FendevikError

/**
 * Represents the state of the login process.
 *
 * @property user The user's contact information, if available.
 * @property isLoading Indicates whether the login process is currently loading.
 * @property error Any error that occurred during the login process, represented as [FendevikError].
 */
data class LoginState(
    val user: ContactInfo? = null,
    val isLoading: Boolean = false,
    val error: FendevikError? = null
)
