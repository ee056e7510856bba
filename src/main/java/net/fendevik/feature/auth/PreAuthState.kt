/*
 * Immutable pre-auth screen state: optional form data and error, a loading flag and two display
 * flags.
 */
package net.fendevik.feature.auth

import net.fendevik.core.common.data.FendevikError

internal data class PreAuthState(
    val data: RegisterFormState?,
    val isLoading: Boolean,
    val error: FendevikError?,
    val isNewLogo: Boolean,
    val isNoonMinutesEnabled: Boolean,
)
