/*
 * Builds a Koin factory for ReelsViewModel. Every constructor argument is resolved from the
 * current scope with `get`, and the ParametersHolder argument is ignored. The ReelsCallback
 * binding is passed in as `playerManager`.
 */
package net.fendevik.feature.reels

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Opt-in is needed because media3 marks DataSource.Factory as unstable API.
 */
@OptIn(UnstableApi::class)
val ReelsViewModelInitializer: Scope.(ParametersHolder) -> ReelsViewModel = {
    ReelsViewModel(
        savedStateHandle = get<SavedStateHandle>(),
        appContext = get<Context>(),
        reelsRepository = get<ReelsRepository>(),
        fendevikFeatureFlags = get<FendevikFeatureFlags>(),
        dataSource = get<DataSource.Factory>(),
        fendevikAnalytics = get<FendevikAnalytics>(),
        playerManager = get<ReelsCallback>(),
    )
}
