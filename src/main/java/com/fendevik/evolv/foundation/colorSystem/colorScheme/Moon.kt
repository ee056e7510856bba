/*
 * Builds the dark (moon) colour scheme by filling every slot of ColorScheme from MoonColorPalette,
 * except the accent and brand-badge slots, which come from the BrandColors passed in. Status
 * colours follow one mapping throughout: negative uses orange, warning yellow and positive green,
 * with g700 for solid fills, text and borders and g1100 for light or weak variants. Each call
 * constructs a new ColorScheme instance, so the shown caller BrandColors.toDarkColorScheme returns
 * a fresh scheme every time.
 */
package com.fendevik.evolv.foundation.colorSystem.colorScheme

import com.fendevik.evolv.foundation.colorSystem.palette.MoonColorPalette

/**
 * brandColors.brand lands in surface.accent.default, content.accent.default, border.accent.default
 * and badge.brand.strong, while brandLight lands in surface.accent.light, border.accent.light and
 * badge.brand.weak; no other slot reads brandColors. The reference brand scale is taken from the
 * palette's red steps instead, so passing different brand colours leaves ref.brand unchanged.
 */
internal fun evolvMoonColorScheme(brandColors: BrandColors): ColorScheme {
    // Background and surface share the same base values: primary default black with white invert,
    // secondary gray g100 with g1000 invert, tertiary black and disabled g200. Content runs the
    // other way, with white primary and black invert, secondary g700 with g400 invert, and
    // tertiary g600 for both default and invert. The badge new tone uses blue while ref.new uses
    // the purple scale. Reference scales map each step _N0 to palette step gN00, so _30 becomes
    // g300, with neutral _0 black and _9999 white.
    return ColorScheme(
        bg = ColorScheme.Bg(
            primary = ColorScheme.Bg.Primary(
                default = MoonColorPalette.black,
                invert = MoonColorPalette.white,
            ),
            secondary = ColorScheme.Bg.Secondary(
                default = MoonColorPalette.gray.g100,
                invert = MoonColorPalette.gray.g1000,
            ),
            tertiary = MoonColorPalette.black,
            disabled = MoonColorPalette.gray.g200,
        ),
        surface = ColorScheme.Surface(
            primary = ColorScheme.Surface.Primary(
                default = MoonColorPalette.black,
                invert = MoonColorPalette.white,
            ),
            secondary = ColorScheme.Surface.Secondary(
                default = MoonColorPalette.gray.g100,
                invert = MoonColorPalette.gray.g1000,
            ),
            tertiary = MoonColorPalette.black,
            disabled = MoonColorPalette.gray.g200,
            accent = ColorScheme.Surface.Accent(
                default = brandColors.brand,
                light = brandColors.brandLight
            ),
            negative = ColorScheme.Surface.Negative(
                default = MoonColorPalette.orange.g700,
                light = MoonColorPalette.orange.g1100,
            ),
            warning = ColorScheme.Surface.Warning(
                default = MoonColorPalette.yellow.g700,
                light = MoonColorPalette.yellow.g1100,
            ),
            positive = ColorScheme.Surface.Positive(
                default = MoonColorPalette.green.g700,
                light = MoonColorPalette.green.g1100,
            ),
        ),
        content = ColorScheme.Content(
            primary = ColorScheme.Content.Primary(
                default = MoonColorPalette.white,
                invert = MoonColorPalette.black,
            ),
            secondary = ColorScheme.Content.Secondary(
                default = MoonColorPalette.gray.g700,
                invert = MoonColorPalette.gray.g400,
            ),
            tertiary = ColorScheme.Content.Tertiary(
                default = MoonColorPalette.gray.g600,
                invert = MoonColorPalette.gray.g600,
            ),
            onColor = MoonColorPalette.white,
            disabled = MoonColorPalette.gray.g400,
            positive = MoonColorPalette.green.g700,
            negative = MoonColorPalette.orange.g700,
            warning = MoonColorPalette.yellow.g700,
            accent = ColorScheme.Content.Accent(
                default = brandColors.brand,
                onColor = MoonColorPalette.white,
            ),
        ),
        border = ColorScheme.Border(
            default = MoonColorPalette.gray.g400,
            selected = MoonColorPalette.white,
            disabled = MoonColorPalette.gray.g300,
            negative = MoonColorPalette.orange.g700,
            warning = MoonColorPalette.yellow.g700,
            positive = MoonColorPalette.green.g700,
            invert = ColorScheme.Border.Invert(
                default = MoonColorPalette.white,
                selected = MoonColorPalette.black,
            ),
            accent = ColorScheme.Border.Accent(
                default = brandColors.brand,
                light = brandColors.brandLight
            )
        ),
        component = ColorScheme.Component(
            badge = ColorScheme.Component.Badge(
                brand = ColorScheme.Component.Badge.ColorIntensity(
                    strong = brandColors.brand,
                    weak = brandColors.brandLight,
                ),
                negative = ColorScheme.Component.Badge.ColorIntensity(
                    strong = MoonColorPalette.orange.g700,
                    weak = MoonColorPalette.orange.g1100,
                ),
                neutral = ColorScheme.Component.Badge.ColorIntensity(
                    strong = MoonColorPalette.gray.g700,
                    weak = MoonColorPalette.gray.g1100,
                ),
                new = ColorScheme.Component.Badge.ColorIntensity(
                    strong = MoonColorPalette.blue.g700,
                    weak = MoonColorPalette.blue.g1100,
                ),
                positive = ColorScheme.Component.Badge.ColorIntensity(
                    strong = MoonColorPalette.green.g700,
                    weak = MoonColorPalette.green.g1100,
                ),
                warning = ColorScheme.Component.Badge.ColorIntensity(
                    strong = MoonColorPalette.yellow.g700,
                    weak = MoonColorPalette.yellow.g1100,
                ),
            )
        ),
        ref = ColorScheme.Ref(
            neutral = ColorScheme.Ref.Neutral(
                _0 = MoonColorPalette.black,
                _10 = MoonColorPalette.gray.g100,
                _20 = MoonColorPalette.gray.g200,
                _30 = MoonColorPalette.gray.g300,
                _40 = MoonColorPalette.gray.g400,
                _50 = MoonColorPalette.gray.g500,
                _60 = MoonColorPalette.gray.g600,
                _70 = MoonColorPalette.gray.g700,
                _80 = MoonColorPalette.gray.g800,
                _90 = MoonColorPalette.gray.g900,
                _9999 = MoonColorPalette.white
            ),
            brand = ColorScheme.Ref.Brand(
                _10 = MoonColorPalette.red.g100,
                _20 = MoonColorPalette.red.g200,
                _30 = MoonColorPalette.red.g300,
                _40 = MoonColorPalette.red.g400,
                _50 = MoonColorPalette.red.g500,
                _60 = MoonColorPalette.red.g600,
                _70 = MoonColorPalette.red.g700,
                _80 = MoonColorPalette.red.g800,
                _90 = MoonColorPalette.red.g900,
            ),
            positive = ColorScheme.Ref.Positive(
                _10 = MoonColorPalette.green.g100,
                _20 = MoonColorPalette.green.g200,
                _30 = MoonColorPalette.green.g300,
                _40 = MoonColorPalette.green.g400,
                _50 = MoonColorPalette.green.g500,
                _60 = MoonColorPalette.green.g600,
                _70 = MoonColorPalette.green.g700,
                _80 = MoonColorPalette.green.g800,
                _90 = MoonColorPalette.green.g900,
            ),
            negative = ColorScheme.Ref.Negative(
                _10 = MoonColorPalette.orange.g100,
                _20 = MoonColorPalette.orange.g200,
                _30 = MoonColorPalette.orange.g300,
                _40 = MoonColorPalette.orange.g400,
                _50 = MoonColorPalette.orange.g500,
                _60 = MoonColorPalette.orange.g600,
                _70 = MoonColorPalette.orange.g700,
                _80 = MoonColorPalette.orange.g800,
                _90 = MoonColorPalette.orange.g900,
            ),
            warning = ColorScheme.Ref.Warning(
                _10 = MoonColorPalette.yellow.g100,
                _20 = MoonColorPalette.yellow.g200,
                _30 = MoonColorPalette.yellow.g300,
                _40 = MoonColorPalette.yellow.g400,
                _50 = MoonColorPalette.yellow.g500,
                _60 = MoonColorPalette.yellow.g600,
                _70 = MoonColorPalette.yellow.g700,
                _80 = MoonColorPalette.yellow.g800,
                _90 = MoonColorPalette.yellow.g900,
            ),
            new = ColorScheme.Ref.New(
                _10 = MoonColorPalette.purple.g100,
                _20 = MoonColorPalette.purple.g200,
                _30 = MoonColorPalette.purple.g300,
                _40 = MoonColorPalette.purple.g400,
                _50 = MoonColorPalette.purple.g500,
                _60 = MoonColorPalette.purple.g600,
                _70 = MoonColorPalette.purple.g700,
                _80 = MoonColorPalette.purple.g800,
                _90 = MoonColorPalette.purple.g900,
            ),
        )
    )
}
