/*
 * Holds fixed theme colors plus Red, which is chosen on each read from an injected feature flag
 * and the latest emitted config.
 */
package net.fendevik.core.location.presentation.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import org.koin.compose.koinInject

val Orange = Color(0xFFFF8300)

val Red
    /**
     * Because this getter is composable, Red can be read only during composition, and each read
     * injects both dependencies and collects the config flow.
     */
    @Composable
    get() = run{
        val featureFlags = koinInject<FendevikFeatureFlags>()
        val configSource = koinInject<LocalConfigSource>()
        val collectAsState =
            configSource.getConfig().collectAsStateWithLifecycle(null)
        when {
            // The flag takes priority over the config. Before the config flow emits, the state
            // holds null, so the leap branch is skipped and the fallback color is used.
            featureFlags.isFoundingDayHeaderEnabled() == true -> FoundationDayDarkColor
            collectAsState.value?.leap == true -> Color(0xFF3729A4)
            else -> Color(0xFFFF0000)
        }
    }


val FoundationDayDarkColor = Color(0xFF996633)

val LightOrange = Color(0xFFFFF8E6)
val LightNeutral2 = Color(0xFFFCFCFC)
val DarkNeutral1 = Color(0xFF343A3F)

val DarkNeutral3 = Color(0xFF697077)
val LightNeutral3 = Color(0xFFF2F4F8)
val LightNeutral4 = Color(0xFFDDE1E6)
val GreyText = Color(0xFFAEB8C5)
val Wrong = Color(0xFFC33939)
