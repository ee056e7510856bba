/*
 * Defines the feature's palette as fixed ARGB colors, plus one composable Red whose value is
 * resolved during composition from injected feature flags and the cached config.
 */
package net.fendevik.feature.order.core.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import org.koin.compose.koinInject

val yellow: Color = Color(0xFFFFC20E)

val darkRed: Color = Color(0xFFC33939)

val offWhite: Color = Color(0xFFFAFAFA)

val grayLightest: Color = Color(0xFFF2F4F8)

val grayLight: Color = Color(0xFFDDE1E6)

val black: Color = Color(0xFF343A3F)

val grayDark: Color = Color(0xFF4D5358)

val gray: Color = Color(0xFF697077)

val orange: Color = Color(0xFFFF8300)

val cream: Color = Color(0xFFFFF8E6)

val foundingDayColor: Color = Color(0xFF996633)

val white: Color = Color(0xFFFFFFFF)

val green: Color = Color(0xFF76C339)

/**
 * Same green as green but with alpha 0x1F, so it is mostly see-through.
 */
val greenTransparent: Color = Color(0x1F76C339)

/**
 * Same value as darkRed.
 */
val errorRed: Color = Color(0xFFC33939)

val purple: Color = Color(0xFF4D008C)

val grayMedium: Color = Color(0xFFAEB8C5)

val nearWhite: Color = Color(0xFFFCFCFC)

val silver: Color = Color(0xFFC1C7CD)

/**
 * Blends from the first listed color to the second, left to right across the drawn bounds.
 */
val gradientBrush = Brush.horizontalGradient(
    colors = listOf(
        Color(0xFFF8A61A),
        Color(0xFFDF1A2A)
    )
)

/**
 * Same value as grayLight and accent.
 */
val grayBorder: Color = Color(0xFFDDE1E6)

// Founding-day color when that header is enabled, otherwise depends on the config's leap flag.
val Red: Color
    @Composable
    get() {
        val featureFlags = koinInject<FendevikFeatureFlags>()
        val configSource = koinInject<LocalConfigSource>()

        // Starts as null, so until the config emits, the leap branch cannot match and the result
        // comes from the flag check or plain red.
        val configState = configSource.getConfig().collectAsStateWithLifecycle(initialValue = null)

        return when {
            // Checked first, so the founding-day color wins even when leap is set; a null flag
            // counts as off.
            featureFlags.isFoundingDayHeaderEnabled == true -> foundingDayColor
            configState.value?.leap == true -> Color(0xFF3729A4)
            else -> Color(0xFFFF0000)
        }
    }

/**
 * Fixed red, unlike Red, which reads flags and config.
 */
val red: Color = Color(0xFFFF0000)

val blue: Color = Color(0xFF1E6FD9)

val lightBlue: Color = Color(0xFFE8F1FD)

val navy: Color = Color(0xFF1B2A4E)

val pink: Color = Color(0xFFE5005B)

val lightPink: Color = Color(0xFFFDECF2)

val teal: Color = Color(0xFF00A3A3)

val accent: Color = Color(0xFFDDE1E6)

val shadow: Color = Color(0x1A000000)

val strikeThroughTextColor: Color = Color(0xFF697077)

val primeGradientEnd: Color = Color(0xFF8C4FE0)
