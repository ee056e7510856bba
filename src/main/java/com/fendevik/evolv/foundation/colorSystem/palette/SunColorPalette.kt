package com.fendevik.evolv.foundation.colorSystem.palette

import androidx.compose.ui.graphics.Color

/**
 * Each ColorGradients takes its twelve colours by position, so list position is the step index.
 * Moving a line changes the shade that step resolves to. Most gradients here run from the lightest
 * colour first to the darkest last. For example, red goes from 0xFFFFEFEB down to
 * 0xFF420000. This mirrors MoonColorPalette, so index i here generally holds the colour Moon keeps
 * at index 11 - i. Editing one object leaves the other's mirrored step as it was, so both need the
 * change to stay paired. grayAlpha is copied from MoonColorPalette unchanged rather than
 * reversed, so its first step is 0xF93A267A in both. Its 0xF9 alpha is 249 of 255, roughly 98%
 * opacity, which lets the background faintly show through. Every other colour here uses alpha 0xFF
 * and is fully opaque. Values are Compose Color longs in 0xAARRGGBB layout. Gradients are matched
 * to constructor parameters by name, not by their order in this call.
 */
object SunColorPalette: ColorPalette(

    gray = ColorGradients(
        Color(0xFFF2F2F7),
        Color(0xFFE4E4E9),
        Color(0xFFD1D1D6),
        Color(0xFFC7C7CC),
        Color(0xFFAEAEB2),
        Color(0xFF8E8E93),
        Color(0xFF7A7A80),
        Color(0xFF636366),
        Color(0xFF48484A),
        Color(0xFF3A3A3C),
        Color(0xFF2C2C2E),
        Color(0xFF1C1C1E),
    ),

    grayAlpha = ColorGradients(
        Color(0xF93A267A),
        Color(0xF90A0A37),
        Color(0xF90D0D27),
        Color(0xF9000017),
        Color(0xF902020E),
        Color(0xF904040F),
        Color(0xF904040F),
        Color(0xF9030308),
        Color(0xF9010104),
        Color(0xF9020205),
        Color(0xF9010103),
        Color(0xF9030305),
    ),

    red = ColorGradients(
        Color(0xFFFFEFEB),
        Color(0xFFFFDED6),
        Color(0xFFFFC4B6),
        Color(0xFFFFB5A5),
        Color(0xFFFF8F7C),
        Color(0xFFFF4F3E),
        Color(0xFFF60000),
        Color(0xFFC90000),
        Color(0xFF960000),
        Color(0xFF7B0000),
        Color(0xFF600000),
        Color(0xFF420000),
    ),

    blue = ColorGradients(
        Color(0xFFE7F3FF),
        Color(0xFFCFE8FF),
        Color(0xFFAAD6FF),
        Color(0xFF97CDFF),
        Color(0xFF69B3FF),
        Color(0xFF2C8EFF),
        Color(0xFF005CD6),
        Color(0xFF0041A4),
        Color(0xFF003488),
        Color(0xFF00276C),
        Color(0xFF00184B),
        Color(0xFF00184B),
    ),

    indigo = ColorGradients(
        Color(0xFFEEF0FF),
        Color(0xFFDFE4FF),
        Color(0xFFC7CFFF),
        Color(0xFFBBC4FF),
        Color(0xFF9EA8FF),
        Color(0xFF7D83F5),
        Color(0xFF696CE9),
        Color(0xFF5452D1),
        Color(0xFF3D37A7),
        Color(0xFF312A8D),
        Color(0xFF251E71),
        Color(0xFF171150),
    ),

    purple = ColorGradients(
        Color(0xFFF9EDFF),
        Color(0xFFF3DCFF),
        Color(0xFFECC3FF),
        Color(0xFFE7B5FF),
        Color(0xFFD992FF),
        Color(0xFFC067EF),
        Color(0xFFAC4FDB),
        Color(0xFF9139BB),
        Color(0xFF6D238F),
        Color(0xFF5A1A77),
        Color(0xFF46115F),
        Color(0xFF2F0841),
    ),

    pink = ColorGradients(
        Color(0xFFFFEDF2),
        Color(0xFFFFDCE4),
        Color(0xFFFFC1CC),
        Color(0xFFFCB4BF),
        Color(0xFFE09CA7),
        Color(0xFFB97E88),
        Color(0xFFA06C75),
        Color(0xFF83575E),
        Color(0xFF613F44),
        Color(0xFF4F3237),
        Color(0xFF3C2629),
        Color(0xFF28171A),
    ),

    lime = ColorGradients(
        Color(0xFFEBFC37),
        Color(0xFFDFEF34),
        Color(0xFFCCDB2F),
        Color(0xFFC3D12C),
        Color(0xFFAAB725),
        Color(0xFF8B951C),
        Color(0xFF778017),
        Color(0xFF616811),
        Color(0xFF464C09),
        Color(0xFF393D06),
        Color(0xFF2B2E04),
        Color(0xFF1B1E02),
    ),

    orange = ColorGradients(
        Color(0xFFFFF0DB),
        Color(0xFFFFE1B4),
        Color(0xFFFFC778),
        Color(0xFFFFBA5D),
        Color(0xFFFE9400),
        Color(0xFFD67600),
        Color(0xFFBA6400),
        Color(0xFF995000),
        Color(0xFF723900),
        Color(0xFF5D2D00),
        Color(0xFF482200),
        Color(0xFF301500),
    ),

    brown = ColorGradients(
        Color(0xFFF5F1F0),
        Color(0xFFEBE3E0),
        Color(0xFFDDCFCA),
        Color(0xFFD5C4BD),
        Color(0xFFC2A9A0),
        Color(0xFFA8877C),
        Color(0xFF967266),
        Color(0xFF7F5B4D),
        Color(0xFF614035),
        Color(0xFF503329),
        Color(0xFF3F261D),
        Color(0xFF2A1711),
    ),

    yellow = ColorGradients(
        Color(0xFFFFF591),
        Color(0xFFFFE555),
        Color(0xFFFECB00),
        Color(0xFFF3C100),
        Color(0xFFD6A800),
        Color(0xFFB18900),
        Color(0xFF997500),
        Color(0xFF7C5F00),
        Color(0xFF5B4500),
        Color(0xFF4B3700),
        Color(0xFF392A00),
        Color(0xFF261A00),
    ),

    green = ColorGradients(
        Color(0xFFDAFBDD),
        Color(0xFFAEF6B6),
        Color(0xFF79E88A),
        Color(0xFF64E07B),
        Color(0xFF33C759),
        Color(0xFF08A43F),
        Color(0xFF008E32),
        Color(0xFF007325),
        Color(0xFF005417),
        Color(0xFF004411),
        Color(0xFF00340B),
        Color(0xFF002205),
    ),

    mint = ColorGradients(
        Color(0xFFD2FAF6),
        Color(0xFFA0F3EC),
        Color(0xFF65E5DC),
        Color(0xFF4ADCD3),
        Color(0xFF00C3BB),
        Color(0xFF009F98),
        Color(0xFF008983),
        Color(0xFF006F6A),
        Color(0xFF00514D),
        Color(0xFF00423E),
        Color(0xFF00322F),
        Color(0xFF00201E),
    ),

    teal = ColorGradients(
        Color(0xFFDEF5FA),
        Color(0xFFBCECF7),
        Color(0xFF8DDDEE),
        Color(0xFF78D5E8),
        Color(0xFF45BDD3),
        Color(0xFF159CB2),
        Color(0xFF00869B),
        Color(0xFF006D7F),
        Color(0xFF004F5D),
        Color(0xFF00404C),
        Color(0xFF00313B),
        Color(0xFF002026),
    ),

    cyan = ColorGradients(
        Color(0xFFDEF5FF),
        Color(0xFFBEECFF),
        Color(0xFF8FDCFF),
        Color(0xFF77D2FF),
        Color(0xFF44B9F1),
        Color(0xFF1898CE),
        Color(0xFF0083B4),
        Color(0xFF006A95),
        Color(0xFF004D6E),
        Color(0xFF003E5A),
        Color(0xFF002F46),
        Color(0xFF001E2F),
    ),
)
