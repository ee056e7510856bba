/*
 * Builds a NoonMinutesViewModel for Koin by resolving each constructor dependency from the given
 * Scope.
 */
package net.fendevik.core.externalPartners

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.externalPartners.presentation.ui.noon.manipulator.NoonMinutesViewModel
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 of Scope and ParametersHolder, an instance matches Koin's definition lambda type.
 */
class NoonManipulatorFactory : Function2<Scope, ParametersHolder, NoonMinutesViewModel> {
    override operator fun invoke(scope: Scope, parameter: ParametersHolder): NoonMinutesViewModel {
        // Each scope.get resolves by type, and authenticateUseCase takes its type from the
        // constructor parameter; a missing definition fails at creation time.
        return NoonMinutesViewModel(
            application = scope.get<Context>(),
            authenticateUseCase = scope.get(),
            localUserSource = scope.get<LocalUserSource>(),
            localConfigSource = scope.get<LocalConfigSource>(),
            analytics = scope.get<FendevikAnalytics>(),
            savedStateHandle = scope.get<SavedStateHandle>()
        )
    }
}
