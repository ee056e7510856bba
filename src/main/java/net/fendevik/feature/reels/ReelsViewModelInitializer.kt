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
 * Every argument is resolved with Koin get from the calling scope, so each type needs a definition
 * there or creation throws.
 */
@OptIn(UnstableApi::class)
val ReelsViewModelInitializer: Scope.(ParametersHolder) -> ReelsViewModel = {
    ReelsViewModel(
        handle = get<SavedStateHandle>(),
        context = get<Context>(),
        repository = get<ReelsRepository>(),
        flags = get<FendevikFeatureFlags>(),
        factory = get<DataSource.Factory>(),
        analytics = get<FendevikAnalytics>(),
        callback = get<ReelsCallback>(),
    )
}
