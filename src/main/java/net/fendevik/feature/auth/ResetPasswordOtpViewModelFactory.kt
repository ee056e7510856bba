/*
 * Koin factory that builds ResetPasswordOtpViewModel from the scope's ResetPasswordRepository and
 * ignores any parameters passed in.
 */
package net.fendevik.feature.auth

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ResetPasswordOtpViewModelFactory: (Scope, ParametersHolder) ->
ResetPasswordOtpViewModel = { scope, _ ->
    ResetPasswordOtpViewModel(scope.get<ResetPasswordRepository>())
}
