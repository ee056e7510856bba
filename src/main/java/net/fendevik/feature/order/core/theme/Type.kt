package net.fendevik.feature.order.core.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import net.fendevik.feature.order.R

// The typography FendevikAppTheme gives the order screens: Material's defaults in the app font.
val TypographyAppTheme: Typography = Typography(
    defaultFontFamily = FontFamily(Font(R.font.app_font))
)
