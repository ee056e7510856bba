/*
 * Defines the colour-token tree that themes read: a ColorScheme splits into background, surface,
 * content, border, component and reference groups, each holding plain Colors or small nested pairs
 * such as default/invert or strong/weak. All properties are vals, so a scheme never changes after
 * construction. Builder functions such as evolvMoonColorScheme fill every slot, and
 * LocalColorScheme hands the chosen scheme down the composition.
 */
package com.fendevik.evolv.foundation.colorSystem.colorScheme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * As a static composition local, providing a new value recomposes everything under the provider
 * rather than only the composables that read it. When no provider is present, reads fall back to a
 * sun scheme built from BrandColors.default, so composables still get colours outside an explicit
 * theme.
 */
val LocalColorScheme = staticCompositionLocalOf<ColorScheme> { evolvSunColorScheme(BrandColors.default) }

@Stable
class ColorScheme(
    val bg: Bg,
    val surface: Surface,
    val content: Content,
    val border: Border,
    val component: Component,
    val ref: Ref

) {

    // ---------------------------- //
    // Group: Background
    // ---------------------------- //
    @Stable
    class Bg(
        val primary: Primary,
        val secondary: Secondary,
        val tertiary: Color,
        val disabled: Color
    ) {
        /**
         * Bg and Surface use the same default/invert shape for primary and secondary; in the moon
         * scheme primary default is black and invert is white.
         */
        @Stable
        class Primary(val default: Color, val invert: Color)

        @Stable
        class Secondary(val default: Color, val invert: Color)
    }

    // ---------------------------- //
    // Group: Surface
    // ---------------------------- //
    @Stable
    class Surface(
        val primary: Primary,
        val secondary: Secondary,
        val tertiary: Color,
        val disabled: Color,
        val accent: Accent,
        val negative: Negative,
        val warning: Warning,
        val positive: Positive
    ) {
        @Stable
        class Primary(val default: Color, val invert: Color)

        @Stable
        class Secondary(val default: Color, val invert: Color)


        /**
         * These four groups pair a default colour with a light variant; the moon scheme fills
         * light from palette step g1100, or from BrandColors.brandLight for Accent.
         */
        @Stable
        class Accent(val default: Color, val light: Color)

        @Stable
        class Negative(val default: Color, val light: Color)

        @Stable
        class Warning(val default: Color, val light: Color)

        @Stable
        class Positive(val default: Color, val light: Color)
    }

    // ---------------------------- //
    // Group: Content
    // ---------------------------- //
    @Stable
    class Content(
        val primary: Primary,
        val secondary: Secondary,
        val tertiary: Tertiary,
        val onColor: Color,
        val disabled: Color,
        val positive: Color,
        val negative: Color,
        val warning: Color,
        val accent: Accent
    ) {
        /**
         * Primary, Secondary and Tertiary share the default/invert shape but are separate types,
         * so one tier cannot be passed where another is expected.
         */
        @Stable
        class Primary(val default: Color, val invert: Color)

        @Stable
        class Secondary(val default: Color, val invert: Color)

        @Stable
        class Tertiary(val default: Color, val invert: Color)

        /**
         * Unlike the surface and border accents, this pairs the accent colour with a colour for
         * content placed on it rather than with a light variant.
         */
        @Stable
        class Accent(val default: Color, val onColor: Color)
    }

    // ---------------------------- //
    // Group: Border
    // ---------------------------- //
    @Stable
    class Border(
        val default: Color,
        val selected: Color,
        val disabled: Color,
        val negative: Color,
        val warning: Color,
        val positive: Color,
        val invert: Invert,
        val accent: Accent
    ) {
        /**
         * In the moon scheme invert.selected is black while the top-level selected is white, and
         * invert.default is white.
         */
        @Stable
        class Invert(val default: Color, val selected: Color)

        @Stable
        class Accent(val default: Color, val light: Color)

    }

    // ---------------------------- //
    // Group: Component
    // ---------------------------- //

    @Stable
    class Component(
        val badge: Badge
    ) {
        /**
         * Every badge tone uses the shared ColorIntensity strong/weak pair, so adding a tone means
         * one more constructor argument that each scheme builder must supply.
         */
        @Stable
        class Badge(
            val brand: ColorIntensity,
            val negative: ColorIntensity,
            val neutral: ColorIntensity,
            val new: ColorIntensity,
            val positive: ColorIntensity,
            val warning: ColorIntensity
        ) {
            @Stable
            class ColorIntensity(val strong: Color, val weak: Color)
        }
    }

    // ---------------------------- //
    // Group: Reference
    // ---------------------------- //

    @Stable
    class Ref(
        val neutral: Neutral,
        val brand: Brand,
        val positive: Positive,
        val negative: Negative,
        val warning: Warning,
        val new: New
    ) {
        /**
         * Reference scales expose raw tonal steps named by number; the moon scheme maps _10 to _90
         * onto palette steps g100 to g900. Only Neutral has the end points _0 and _9999, which the
         * moon scheme fills with black and white.
         */
        @Stable
        class Neutral(
            val _0: Color,
            val _10: Color,
            val _20: Color,
            val _30: Color,
            val _40: Color,
            val _50: Color,
            val _60: Color,
            val _70: Color,
            val _80: Color,
            val _90: Color,
            val _9999: Color,
        )

        @Stable
        class Brand(
            val _10: Color,
            val _20: Color,
            val _30: Color,
            val _40: Color,
            val _50: Color,
            val _60: Color,
            val _70: Color,
            val _80: Color,
            val _90: Color,
        )

        @Stable
        class Positive(
            val _10: Color,
            val _20: Color,
            val _30: Color,
            val _40: Color,
            val _50: Color,
            val _60: Color,
            val _70: Color,
            val _80: Color,
            val _90: Color,
        )

        @Stable
        class Negative(
            val _10: Color,
            val _20: Color,
            val _30: Color,
            val _40: Color,
            val _50: Color,
            val _60: Color,
            val _70: Color,
            val _80: Color,
            val _90: Color,
        )

        @Stable
        class Warning(
            val _10: Color,
            val _20: Color,
            val _30: Color,
            val _40: Color,
            val _50: Color,
            val _60: Color,
            val _70: Color,
            val _80: Color,
            val _90: Color,
        )

        @Stable
        class New(
            val _10: Color,
            val _20: Color,
            val _30: Color,
            val _40: Color,
            val _50: Color,
            val _60: Color,
            val _70: Color,
            val _80: Color,
            val _90: Color,
        )
    }
}
