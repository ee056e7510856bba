/*
 * Builds the one Typography value from a single bundled font family plus the size and line-height
 * scales, then exposes it and a default body style through composition locals. Every style uses
 * the same family and differs only in size, weight and line height. Headings use weight 800,
 * labels 500, regular paragraphs 400 and emphasized paragraphs 800. Code that reads
 * LocalTypography or LocalTextStyle gets these values unless a provider higher in the tree
 * supplies others.
 */
package com.fendevik.evolv.foundation.type

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.fendevik.evolv.R

/**
 * Seven font resources, each tagged with the weight it serves, and Compose chooses among them by
 * the weight a style asks for. No entry is tagged weight 800, so the W800 styles below are
 * resolved by Compose's font matching to one of the listed files.
 */
private val IbmPlexSansArabic = FontFamily(
    Font(R.font.ibm_plex_sans_arabic_bold, weight = FontWeight.Bold),
    Font(R.font.ibm_plex_sans_arabic_semi_bold, weight = FontWeight.SemiBold),
    Font(R.font.ibm_plex_sans_arabic_medium, weight = FontWeight.Medium),
    Font(R.font.ibm_plex_sans_arabic_extra_light, weight = FontWeight.ExtraLight),
    Font(R.font.ibm_plex_sans_arabic_light, weight = FontWeight.Light),
    Font(R.font.ibm_plex_sans_arabic_thin, weight = FontWeight.Thin),
    Font(R.font.ibm_plex_sans_arabic_regular, weight = FontWeight.Normal),
)

/**
 * Every style's line height is larger than its font size; for example, heading.xxLarge is 40sp
 * text on 52sp lines, and paragraph.xSmall is 12sp text on 16sp lines. Label and paragraph sizes
 * share size and line height step for step (large 18/24, medium 16/20, small 14/16, xSmall 12/16),
 * so only weight separates a label from a regular paragraph of the same size.
 */
val typography = Typography(
    heading = Typography.Heading(
        xxLarge = TextStyle(
            fontSize = FontSize.S1100,
            fontWeight = FontWeight.W800,
            fontFamily = IbmPlexSansArabic,
            lineHeight = LineHeight.H1300,
        ),
        xLarge = TextStyle(
            fontSize = FontSize.S1000,
            fontWeight = FontWeight.W800,
            fontFamily = IbmPlexSansArabic,
            lineHeight = LineHeight.H1200,
        ),
        large = TextStyle(
            fontSize = FontSize.S900,
            fontWeight = FontWeight.W800,
            fontFamily = IbmPlexSansArabic,
            lineHeight = LineHeight.H1100
        ),
        medium = TextStyle(
            fontSize = FontSize.S800,
            fontWeight = FontWeight.W800,
            fontFamily = IbmPlexSansArabic,
            lineHeight = LineHeight.H1000
        ),
        small = TextStyle(
            fontSize = FontSize.S700,
            fontWeight = FontWeight.W800,
            fontFamily = IbmPlexSansArabic,
            lineHeight = LineHeight.H900
        ),
        xSmall = TextStyle(
            fontSize = FontSize.S500,
            fontWeight = FontWeight.W800,
            fontFamily = IbmPlexSansArabic,
            lineHeight = LineHeight.H800
        ),
    ),
    label = Typography.Label(
        large = TextStyle(
            fontSize = FontSize.S400,
            fontWeight = FontWeight.W500,
            fontFamily = IbmPlexSansArabic,
            lineHeight = LineHeight.H700
        ),
        medium = TextStyle(
            fontSize = FontSize.S300,
            fontWeight = FontWeight.W500,
            fontFamily = IbmPlexSansArabic,
            lineHeight = LineHeight.H500
        ),
        small = TextStyle(
            fontSize = FontSize.S200,
            fontWeight = FontWeight.W500,
            fontFamily = IbmPlexSansArabic,
            lineHeight = LineHeight.H300
        ),
        xSmall = TextStyle(
            fontSize = FontSize.S100,
            fontWeight = FontWeight.W500,
            fontFamily = IbmPlexSansArabic,
            lineHeight = LineHeight.H300
        )
    ),
    paragraph = Typography.Paragraph(
        large = Typography.Paragraph.Large(
            regular = TextStyle(
                fontSize = FontSize.S400,
                fontWeight = FontWeight.W400,
                fontFamily = IbmPlexSansArabic,
                lineHeight = LineHeight.H700
            ),
            emphasized = TextStyle(
                fontSize = FontSize.S400,
                fontWeight = FontWeight.W800,
                fontFamily = IbmPlexSansArabic,
                lineHeight = LineHeight.H700
            ),
        ),
        medium = Typography.Paragraph.Medium(
            regular = TextStyle(
                fontSize = FontSize.S300,
                fontWeight = FontWeight.W400,
                fontFamily = IbmPlexSansArabic,
                lineHeight = LineHeight.H500
            ),
            emphasized = TextStyle(
                fontSize = FontSize.S300,
                fontWeight = FontWeight.W800,
                fontFamily = IbmPlexSansArabic,
                lineHeight = LineHeight.H500
            ),
        ),
        small = Typography.Paragraph.Small(
            regular = TextStyle(
                fontSize = FontSize.S200,
                fontWeight = FontWeight.W400,
                fontFamily = IbmPlexSansArabic,
                lineHeight = LineHeight.H300
            ),
            emphasized = TextStyle(
                fontSize = FontSize.S200,
                fontWeight = FontWeight.W800,
                fontFamily = IbmPlexSansArabic,
                lineHeight = LineHeight.H300
            ),
        ),
        xSmall = Typography.Paragraph.XSmall(
            regular = TextStyle(
                fontSize = FontSize.S100,
                fontWeight = FontWeight.W400,
                fontFamily = IbmPlexSansArabic,
                lineHeight = LineHeight.H300
            ),
            emphasized = TextStyle(
                fontSize = FontSize.S100,
                fontWeight = FontWeight.W800,
                fontFamily = IbmPlexSansArabic,
                lineHeight = LineHeight.H300
            ),
        ),
    )
)

/**
 * Default body style taken from paragraph.medium.regular, which is 16sp text at weight 400 on 20sp
 * lines.
 */
val textStyle = typography.paragraph.medium.regular

/**
 * The lambda gives the value used when no provider sits above the reader. Because these locals are
 * static, providing a new value recomposes the whole provided subtree rather than tracking
 * individual readers. Being internal, they can be read or provided only within this module.
 */
internal val LocalTypography = staticCompositionLocalOf { typography }
/**
 * Kept separate from LocalTypography, so a subtree can change its default text style without
 * replacing the whole typography.
 */
internal val LocalTextStyle = staticCompositionLocalOf { textStyle }
