package com.fendevik.evolv.foundation.colorSystem.colorScheme

import com.fendevik.evolv.foundation.colorSystem.palette.MoonColorPalette

/**
 * Builds the dark scheme from MoonColorPalette plus the given brand colours. Every call creates a
 * new ColorScheme, and nothing here caches it.
 */
internal fun evolvMoonColorScheme(brandColors: BrandColors): ColorScheme {
    // Only the accent slots (surface, content, border) and the badge brand pair follow
    // brandColors. In those slots brand fills default/high and brandLight fills hover/low.
    // Everything else is fixed by the palette, so passing other brand colours leaves it unchanged.
    // This includes Content.brand, which stays white, and Ref.brand, which reads the red ramp.
    // Negative colours come from the orange ramp throughout: surface, content, border, badge and
    // Ref.negative. Content.tertiary uses gray.g600 for both default and hover, so hovered
    // tertiary content keeps the same colour. Every badge other than brand pairs a g700 high with
    // a g1100 low from its ramp. In Ref.neutral, g1000 maps to black and c0 to white rather than
    // to gray ramp steps. Black also fills the primary bg and surface defaults, bg overlay and
    // scrim.
    return ColorScheme(
        bg = ColorScheme.Bg(
            primary = ColorScheme.Bg.Primary(
                default = MoonColorPalette.black,
                inverted = MoonColorPalette.white,
            ),
            secondary = ColorScheme.Bg.Secondary(
                default = MoonColorPalette.gray.g100,
                inverted = MoonColorPalette.gray.g1000,
            ),
            overlay = MoonColorPalette.black,
            overlayFloating = MoonColorPalette.gray.g200,
        ),
        surface = ColorScheme.Surface(
            primary = ColorScheme.Surface.Primary(
                default = MoonColorPalette.black,
                inverted = MoonColorPalette.white,
            ),
            secondary = ColorScheme.Surface.Secondary(
                default = MoonColorPalette.gray.g100,
                inverted = MoonColorPalette.gray.g1000,
            ),
            scrim = MoonColorPalette.black,
            overlay = MoonColorPalette.gray.g200,
            accent = ColorScheme.Surface.Accent(
                `default` = brandColors.brand,
                hover = brandColors.brandLight
            ),
            negative = ColorScheme.Surface.Negative(
                default = MoonColorPalette.orange.g700,
                opacity = MoonColorPalette.orange.g1100,
            ),
            warning = ColorScheme.Surface.Warning(
                default = MoonColorPalette.yellow.g700,
                opacity = MoonColorPalette.yellow.g1100,
            ),
            positive = ColorScheme.Surface.Positive(
                default = MoonColorPalette.green.g700,
                opacity = MoonColorPalette.green.g1100,
            ),
        ),
        content = ColorScheme.Content(
            primary = ColorScheme.Content.Primary(
                default = MoonColorPalette.white,
                inverted = MoonColorPalette.black,
            ),
            secondary = ColorScheme.Content.Secondary(
                default = MoonColorPalette.gray.g700,
                hover = MoonColorPalette.gray.g400,
            ),
            tertiary = ColorScheme.Content.Tertiary(
                default = MoonColorPalette.gray.g600,
                hover = MoonColorPalette.gray.g600,
            ),
            brand = MoonColorPalette.white,
            disabled = MoonColorPalette.gray.g400,
            positive = MoonColorPalette.green.g700,
            negative = MoonColorPalette.orange.g700,
            warning = MoonColorPalette.yellow.g700,
            accent = ColorScheme.Content.Accent(
                default = brandColors.brand,
                inverted = MoonColorPalette.white,
            ),
        ),
        border = ColorScheme.Border(
            disabled = MoonColorPalette.gray.g400,
            interactive = MoonColorPalette.white,
            strong = MoonColorPalette.gray.g300,
            negativeDefault = MoonColorPalette.orange.g700,
            warningDefault = MoonColorPalette.yellow.g700,
            positiveDefault = MoonColorPalette.green.g700,
            invert = ColorScheme.Border.Invert(
                `default` = MoonColorPalette.white,
                inverted = MoonColorPalette.black,
            ),
            accent = ColorScheme.Border.Accent(
                default = brandColors.brand,
                hover = brandColors.brandLight
            )
        ),
        component = ColorScheme.Component(
            badge = ColorScheme.Component.Badge(
                brand = ColorScheme.Component.Badge.ColorIntensity(
                    high = brandColors.brand,
                    low = brandColors.brandLight,
                ),
                negative = ColorScheme.Component.Badge.ColorIntensity(
                    high = MoonColorPalette.orange.g700,
                    low = MoonColorPalette.orange.g1100,
                ),
                neutral = ColorScheme.Component.Badge.ColorIntensity(
                    high = MoonColorPalette.gray.g700,
                    low = MoonColorPalette.gray.g1100,
                ),
                new = ColorScheme.Component.Badge.ColorIntensity(
                    high = MoonColorPalette.blue.g700,
                    low = MoonColorPalette.blue.g1100,
                ),
                positive = ColorScheme.Component.Badge.ColorIntensity(
                    high = MoonColorPalette.green.g700,
                    low = MoonColorPalette.green.g1100,
                ),
                warning = ColorScheme.Component.Badge.ColorIntensity(
                    high = MoonColorPalette.yellow.g700,
                    low = MoonColorPalette.yellow.g1100,
                ),
            )
        ),
        ref = ColorScheme.Ref(
            neutral = ColorScheme.Ref.Neutral(
                g1000 = MoonColorPalette.black,
                g100 = MoonColorPalette.gray.g100,
                g200 = MoonColorPalette.gray.g200,
                g300 = MoonColorPalette.gray.g300,
                g400 = MoonColorPalette.gray.g400,
                g500 = MoonColorPalette.gray.g500,
                g600 = MoonColorPalette.gray.g600,
                g700 = MoonColorPalette.gray.g700,
                g800 = MoonColorPalette.gray.g800,
                g900 = MoonColorPalette.gray.g900,
                c0 = MoonColorPalette.white
            ),
            brand = ColorScheme.Ref.Brand(
                g100 = MoonColorPalette.red.g100,
                g200 = MoonColorPalette.red.g200,
                g300 = MoonColorPalette.red.g300,
                g400 = MoonColorPalette.red.g400,
                g500 = MoonColorPalette.red.g500,
                g600 = MoonColorPalette.red.g600,
                g700 = MoonColorPalette.red.g700,
                g800 = MoonColorPalette.red.g800,
                g900 = MoonColorPalette.red.g900,
            ),
            positive = ColorScheme.Ref.Positive(
                g100 = MoonColorPalette.green.g100,
                g200 = MoonColorPalette.green.g200,
                g300 = MoonColorPalette.green.g300,
                g400 = MoonColorPalette.green.g400,
                g500 = MoonColorPalette.green.g500,
                g600 = MoonColorPalette.green.g600,
                g700 = MoonColorPalette.green.g700,
                g800 = MoonColorPalette.green.g800,
                g900 = MoonColorPalette.green.g900,
            ),
            negative = ColorScheme.Ref.Negative(
                g100 = MoonColorPalette.orange.g100,
                g200 = MoonColorPalette.orange.g200,
                g300 = MoonColorPalette.orange.g300,
                g400 = MoonColorPalette.orange.g400,
                g500 = MoonColorPalette.orange.g500,
                g600 = MoonColorPalette.orange.g600,
                g700 = MoonColorPalette.orange.g700,
                g800 = MoonColorPalette.orange.g800,
                g900 = MoonColorPalette.orange.g900,
            ),
            warning = ColorScheme.Ref.Warning(
                g100 = MoonColorPalette.yellow.g100,
                g200 = MoonColorPalette.yellow.g200,
                g300 = MoonColorPalette.yellow.g300,
                g400 = MoonColorPalette.yellow.g400,
                g500 = MoonColorPalette.yellow.g500,
                g600 = MoonColorPalette.yellow.g600,
                g700 = MoonColorPalette.yellow.g700,
                g800 = MoonColorPalette.yellow.g800,
                g900 = MoonColorPalette.yellow.g900,
            ),
            new = ColorScheme.Ref.New(
                g100 = MoonColorPalette.purple.g100,
                g200 = MoonColorPalette.purple.g200,
                g300 = MoonColorPalette.purple.g300,
                g400 = MoonColorPalette.purple.g400,
                g500 = MoonColorPalette.purple.g500,
                g600 = MoonColorPalette.purple.g600,
                g700 = MoonColorPalette.purple.g700,
                g800 = MoonColorPalette.purple.g800,
                g900 = MoonColorPalette.purple.g900,
            ),
        )
    )
}
