/*
 * Koin factory that resolves ResetPasswordRepository and FendevikFeatureFlags from the scope and
 * builds ResetPasswordViewModel from them; parameters passed in are ignored.
 */
package net.fendevik.feature.auth

import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ResetPasswordViewModelFactory: (Scope, ParametersHolder) ->
ResetPasswordViewModel = { scope, _ ->
    val repository = scope.get<ResetPasswordRepository>()
    val flags = scope.get<FendevikFeatureFlags>()
    ResetPasswordViewModel(repository, flags)
}
