/*
 * Fills every role slot of a ColorScheme from the fixed SunColorPalette and a caller's
 * BrandColors, so UI code can ask for a color by role instead of by palette shade. The one
 * function keeps no state and builds a new ColorScheme on each call from values read straight off
 * the palette object. Only brandColors.brand and brandColors.brandLight change between calls. They
 * feed the accent slots of surface, content and border and the brand badge. Every other slot,
 * including the ref.brand ramp, comes from the palette.
 */
package com.fendevik.evolv.foundation.colorSystem.colorScheme

import com.fendevik.evolv.foundation.colorSystem.palette.SunColorPalette

/**
 * The brand value goes to each strong accent slot and brandLight to each light one. For example,
 * surface.accent, border.accent and the brand badge all receive the pair (brand, brandLight).
 * content.accent takes only brand and pairs it with white as its onColor. The ref.brand steps are
 * filled from SunColorPalette.red, not from brandColors, so passing a different brand pair leaves
 * ref.brand unchanged.
 */
fun evolvSunColorScheme(brandColors: BrandColors):ColorScheme{
    // Status colors follow one rule throughout: the strong variant is shade g700 and the light
    // variant is g100. Orange is used for negative, yellow for warning and green for positive. The
    // badge new entry uses blue, while ref.new uses purple. Each badge ColorIntensity receives its
    // two colors by position, the g700 or brand value first and the g100 or light value second. Bg
    // and surface get the same primary, secondary, tertiary and disabled values. content.tertiary
    // uses gray.g600 for both default and invert. In each ref ramp, index _N maps to shade
    // g(N×10); for example, _40 becomes g400. ref.neutral also puts white at _0 and black at
    // _9999.
    return ColorScheme(
        bg = ColorScheme.Bg(
            primary = ColorScheme.Bg.Primary(
                default = SunColorPalette.white,
                invert = SunColorPalette.black
            ),
            secondary = ColorScheme.Bg.Secondary(
                default = SunColorPalette.gray.g100,
                invert = SunColorPalette.gray.g1000,
            ),
            tertiary = SunColorPalette.white,
            disabled = SunColorPalette.gray.g200
        ),
        surface = ColorScheme.Surface(
            primary = ColorScheme.Surface.Primary(
                default = (SunColorPalette.white),
                invert = (SunColorPalette.black),
            ),
            secondary = ColorScheme.Surface.Secondary(
                default = (SunColorPalette.gray.g100),
                invert = (SunColorPalette.gray.g1000)
            ),
            tertiary = (SunColorPalette.white),
            disabled = (SunColorPalette.gray.g200),
            accent = ColorScheme.Surface.Accent(
                default = (brandColors.brand),
                light = (brandColors.brandLight)
            ),
            negative = ColorScheme.Surface.Negative(
                default = (SunColorPalette.orange.g700),
                light = (SunColorPalette.orange.g100)
            ),
            warning = ColorScheme.Surface.Warning(
                default = (SunColorPalette.yellow.g700),
                light = (SunColorPalette.yellow.g100)
            ),
            positive = ColorScheme.Surface.Positive(
                default = (SunColorPalette.green.g700),
                light = (SunColorPalette.green.g100)
            )
        ),
        content = ColorScheme.Content(
            primary = ColorScheme.Content.Primary(
                default = (SunColorPalette.black),
                invert = (SunColorPalette.white)
            ),
            secondary = ColorScheme.Content.Secondary(
                default = (SunColorPalette.gray.g700),
                invert = (SunColorPalette.gray.g400)
            ),
            tertiary = ColorScheme.Content.Tertiary(
                default = (SunColorPalette.gray.g600),
                invert = (SunColorPalette.gray.g600)
            ),
            onColor = (SunColorPalette.white),
            disabled = (SunColorPalette.gray.g400),
            positive = (SunColorPalette.green.g700),
            negative = (SunColorPalette.orange.g700),
            warning = (SunColorPalette.yellow.g700),
            accent = ColorScheme.Content.Accent(
                default = (brandColors.brand),
                onColor = (SunColorPalette.white)
            )
        ),
        border = ColorScheme.Border(
            default = (SunColorPalette.gray.g400),
            selected = (SunColorPalette.black),
            disabled = (SunColorPalette.gray.g300),
            negative = (SunColorPalette.orange.g700),
            warning = (SunColorPalette.yellow.g700),
            positive = (SunColorPalette.green.g700),
            invert = ColorScheme.Border.Invert(
                default = (SunColorPalette.black),
                selected = (SunColorPalette.white)
            ),
            accent = ColorScheme.Border.Accent(
                default = (brandColors.brand),
                light = (brandColors.brandLight)
            )
        ),
        component = ColorScheme.Component(
            badge = ColorScheme.Component.Badge(
                brand = ColorScheme.Component.Badge.ColorIntensity(brandColors.brand, brandColors.brandLight),
                negative = ColorScheme.Component.Badge.ColorIntensity(SunColorPalette.orange.g700,
                    SunColorPalette.orange.g100),
                neutral = ColorScheme.Component.Badge.ColorIntensity(SunColorPalette.gray.g700,
                    SunColorPalette.gray.g100),
                new = ColorScheme.Component.Badge.ColorIntensity(SunColorPalette.blue.g700,
                    SunColorPalette.blue.g100),
                positive = ColorScheme.Component.Badge.ColorIntensity(SunColorPalette.green.g700, SunColorPalette.green.g100),
                warning = ColorScheme.Component.Badge.ColorIntensity(SunColorPalette.yellow.g700,
                    SunColorPalette.yellow.g100)
            ),
        ),
        ref = ColorScheme.Ref(
            neutral = ColorScheme.Ref.Neutral(
                _0 = (SunColorPalette.white),
                _10 = (SunColorPalette.gray.g100),
                _20 = (SunColorPalette.gray.g200),
                _30 = (SunColorPalette.gray.g300),
                _40 = (SunColorPalette.gray.g400),
                _50 = (SunColorPalette.gray.g500),
                _60 = (SunColorPalette.gray.g600),
                _70 = (SunColorPalette.gray.g700),
                _80 = (SunColorPalette.gray.g800),
                _90 = (SunColorPalette.gray.g900),
                _9999 = (SunColorPalette.black)
            ),
            brand = ColorScheme.Ref.Brand(
                _10 = (SunColorPalette.red.g100),
                _20 = (SunColorPalette.red.g200),
                _30 = (SunColorPalette.red.g300),
                _40 = (SunColorPalette.red.g400),
                _50 = (SunColorPalette.red.g500),
                _60 = (SunColorPalette.red.g600),
                _70 = (SunColorPalette.red.g700),
                _80 = (SunColorPalette.red.g800),
                _90 = (SunColorPalette.red.g900)
            ),
            positive = ColorScheme.Ref.Positive(
                _10 = (SunColorPalette.green.g100),
                _20 = (SunColorPalette.green.g200),
                _30 = (SunColorPalette.green.g300),
                _40 = (SunColorPalette.green.g400),
                _50 = (SunColorPalette.green.g500),
                _60 = (SunColorPalette.green.g600),
                _70 = (SunColorPalette.green.g700),
                _80 = (SunColorPalette.green.g800),
                _90 = (SunColorPalette.green.g900)
            ),
            negative = ColorScheme.Ref.Negative(
                _10 = (SunColorPalette.orange.g100),
                _20 = (SunColorPalette.orange.g200),
                _30 = (SunColorPalette.orange.g300),
                _40 = (SunColorPalette.orange.g400),
                _50 = (SunColorPalette.orange.g500),
                _60 = (SunColorPalette.orange.g600),
                _70 = (SunColorPalette.orange.g700),
                _80 = (SunColorPalette.orange.g800),
                _90 = (SunColorPalette.orange.g900)
            ),
            warning = ColorScheme.Ref.Warning(
                _10 = (SunColorPalette.yellow.g100),
                _20 = (SunColorPalette.yellow.g200),
                _30 = (SunColorPalette.yellow.g300),
                _40 = (SunColorPalette.yellow.g400),
                _50 = (SunColorPalette.yellow.g500),
                _60 = (SunColorPalette.yellow.g600),
                _70 = (SunColorPalette.yellow.g700),
                _80 = (SunColorPalette.yellow.g800),
                _90 = (SunColorPalette.yellow.g900)
            ),
            new = ColorScheme.Ref.New(
                _10 = (SunColorPalette.purple.g100),
                _20 = (SunColorPalette.purple.g200),
                _30 = (SunColorPalette.purple.g300),
                _40 = (SunColorPalette.purple.g400),
                _50 = (SunColorPalette.purple.g500),
                _60 = (SunColorPalette.purple.g600),
                _70 = (SunColorPalette.purple.g700),
                _80 = (SunColorPalette.purple.g800),
                _90 = (SunColorPalette.purple.g900)
            )
        )
    )
}
