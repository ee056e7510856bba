package com.fendevik.evolv.foundation.colorSystem.colorScheme

import com.fendevik.evolv.foundation.colorSystem.palette.SunColorPalette

/**
 * Builds the Sun scheme. Only the accent roles read brandColors. brand feeds the surface, content
 * and border accents and the first badge.primary tone. brandLight feeds the alternative accent
 * surface and border and the second badge.primary tone. Every other role comes from
 * SunColorPalette, including ref.brand, which is built from the red scale. Passing different brand
 * colors therefore leaves those roles unchanged.
 */
fun evolvSunColorScheme(brandColors: BrandColors):ColorScheme{
    // Each status role keeps one hue across groups: negative and border.error use orange, warning
    // uses yellow, and success and positive use green. The strong tone is g700 and the light
    // alternative is g100. Badge ColorIntensity pairs follow the same positional order, with g700
    // first and g100 second. Primary bg and content are mirrored: the normal bg is white under
    // black content, and the inverted bg is black under white content. Ref.Neutral sits one step
    // off the gray scale. Its g100 is white, g200 is gray.g100, and so on up to g1000, which is
    // gray.g900; g1010 is black. Gray g1000 to g1200 are never read there. The other ref scales
    // map g100 to g900 one to one and leave g1000 to g1200 unread.
    return ColorScheme(
        bg = ColorScheme.Bg(
            primary = ColorScheme.Bg.Primary(
                defaultNormal = SunColorPalette.white,
                defaultInverted = SunColorPalette.black
            ),
            secondary = ColorScheme.Bg.Secondary(
                defaultNormal = SunColorPalette.gray.g100,
                defaultInverted = SunColorPalette.gray.g1000,
            ),
            disabled = SunColorPalette.white,
            disabledContent = SunColorPalette.gray.g200
        ),
        surface = ColorScheme.Surface(
            primary = ColorScheme.Surface.Primary(
                defaultNormal = (SunColorPalette.white),
                defaultInverted = (SunColorPalette.black),
            ),
            secondary = ColorScheme.Surface.Secondary(
                defaultNormal = (SunColorPalette.gray.g100),
                defaultInverted = (SunColorPalette.gray.g1000)
            ),
            disabled = (SunColorPalette.white),
            disabledContent = (SunColorPalette.gray.g200),
            accent = ColorScheme.Surface.Accent(
                defaultNormal = (brandColors.brand),
                alternativeBrand = (brandColors.brandLight)
            ),
            negative = ColorScheme.Surface.Negative(
                defaultNormal = (SunColorPalette.orange.g700),
                alternativePositive = (SunColorPalette.orange.g100)
            ),
            warning = ColorScheme.Surface.Warning(
                defaultNormal = (SunColorPalette.yellow.g700),
                alternativeCleaning = (SunColorPalette.yellow.g100)
            ),
            positive = ColorScheme.Surface.Positive(
                defaultNormal = (SunColorPalette.green.g700),
                alternativeCleaning = (SunColorPalette.green.g100)
            )
        ),
        content = ColorScheme.Content(
            primary = ColorScheme.Content.Primary(
                defaultNormal = (SunColorPalette.black),
                defaultInverted = (SunColorPalette.white)
            ),
            secondary = ColorScheme.Content.Secondary(
                defaultNormal = (SunColorPalette.gray.g700),
                defaultInverted = (SunColorPalette.gray.g400)
            ),
            tertiary = ColorScheme.Content.Tertiary(
                defaultNormal = (SunColorPalette.gray.g600),
                inverted = (SunColorPalette.gray.g600)
            ),
            disabled = (SunColorPalette.white),
            disabledContent = (SunColorPalette.gray.g400),
            success = (SunColorPalette.green.g700),
            negative = (SunColorPalette.orange.g700),
            warning = (SunColorPalette.yellow.g700),
            accent = ColorScheme.Content.Accent(
                defaultNormal = (brandColors.brand),
                onBrand = (SunColorPalette.white)
            )
        ),
        border = ColorScheme.Border(
            defaultNormal = (SunColorPalette.gray.g400),
            defaultInverted = (SunColorPalette.black),
            disabled = (SunColorPalette.gray.g300),
            error = (SunColorPalette.orange.g700),
            warning = (SunColorPalette.yellow.g700),
            success = (SunColorPalette.green.g700),
            invert = ColorScheme.Border.Invert(
                defaultNormal = (SunColorPalette.black),
                defaultInvert = (SunColorPalette.white)
            ),
            accent = ColorScheme.Border.Accent(
                defaultNormal = (brandColors.brand),
                alternativePositive = (brandColors.brandLight)
            )
        ),
        component = ColorScheme.Component(
            badge = ColorScheme.Component.Badge(
                primary = ColorScheme.Component.Badge.ColorIntensity(brandColors.brand, brandColors.brandLight),
                secondary = ColorScheme.Component.Badge.ColorIntensity(SunColorPalette.orange.g700,
                    SunColorPalette.orange.g100),
                neutral = ColorScheme.Component.Badge.ColorIntensity(SunColorPalette.gray.g700,
                    SunColorPalette.gray.g100),
                information = ColorScheme.Component.Badge.ColorIntensity(SunColorPalette.blue.g700,
                    SunColorPalette.blue.g100),
                success = ColorScheme.Component.Badge.ColorIntensity(SunColorPalette.green.g700, SunColorPalette.green.g100),
                warning = ColorScheme.Component.Badge.ColorIntensity(SunColorPalette.yellow.g700,
                    SunColorPalette.yellow.g100)
            ),
        ),
        ref = ColorScheme.Ref(
            neutral = ColorScheme.Ref.Neutral(
                g100 = (SunColorPalette.white),
                g200 = (SunColorPalette.gray.g100),
                g300 = (SunColorPalette.gray.g200),
                g400 = (SunColorPalette.gray.g300),
                g500 = (SunColorPalette.gray.g400),
                g600 = (SunColorPalette.gray.g500),
                g700 = (SunColorPalette.gray.g600),
                g800 = (SunColorPalette.gray.g700),
                g900 = (SunColorPalette.gray.g800),
                g1000 = (SunColorPalette.gray.g900),
                g1010 = (SunColorPalette.black)
            ),
            brand = ColorScheme.Ref.Brand(
                g100 = (SunColorPalette.red.g100),
                g200 = (SunColorPalette.red.g200),
                g300 = (SunColorPalette.red.g300),
                g400 = (SunColorPalette.red.g400),
                g500 = (SunColorPalette.red.g500),
                g600 = (SunColorPalette.red.g600),
                g700 = (SunColorPalette.red.g700),
                g800 = (SunColorPalette.red.g800),
                g900 = (SunColorPalette.red.g900)
            ),
            positive = ColorScheme.Ref.Positive(
                g100 = (SunColorPalette.green.g100),
                g200 = (SunColorPalette.green.g200),
                g300 = (SunColorPalette.green.g300),
                g400 = (SunColorPalette.green.g400),
                g500 = (SunColorPalette.green.g500),
                g600 = (SunColorPalette.green.g600),
                g700 = (SunColorPalette.green.g700),
                g800 = (SunColorPalette.green.g800),
                g900 = (SunColorPalette.green.g900)
            ),
            negative = ColorScheme.Ref.Negative(
                g100 = (SunColorPalette.orange.g100),
                g200 = (SunColorPalette.orange.g200),
                g300 = (SunColorPalette.orange.g300),
                g400 = (SunColorPalette.orange.g400),
                g500 = (SunColorPalette.orange.g500),
                g600 = (SunColorPalette.orange.g600),
                g700 = (SunColorPalette.orange.g700),
                g800 = (SunColorPalette.orange.g800),
                g900 = (SunColorPalette.orange.g900)
            ),
            warning = ColorScheme.Ref.Warning(
                g100 = (SunColorPalette.yellow.g100),
                g200 = (SunColorPalette.yellow.g200),
                g300 = (SunColorPalette.yellow.g300),
                g400 = (SunColorPalette.yellow.g400),
                g500 = (SunColorPalette.yellow.g500),
                g600 = (SunColorPalette.yellow.g600),
                g700 = (SunColorPalette.yellow.g700),
                g800 = (SunColorPalette.yellow.g800),
                g900 = (SunColorPalette.yellow.g900)
            ),
            new = ColorScheme.Ref.New(
                g100 = (SunColorPalette.purple.g100),
                g200 = (SunColorPalette.purple.g200),
                g300 = (SunColorPalette.purple.g300),
                g400 = (SunColorPalette.purple.g400),
                g500 = (SunColorPalette.purple.g500),
                g600 = (SunColorPalette.purple.g600),
                g700 = (SunColorPalette.purple.g700),
                g800 = (SunColorPalette.purple.g800),
                g900 = (SunColorPalette.purple.g900)
            )
        )
    )
}
