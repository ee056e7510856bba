package net.fendevik.core.payment

import androidx.compose.ui.graphics.Color

/**
 * Colors for the payment screen.
 */
object PaymentColors {
    val ColorRed = Color(0xFFFF0000)
    val ColorOrange = Color(0xFFFF8300)
    val ColorBeige = Color(0xFFF2F4F8)
    val ColorGrey = Color(0xFFDDE1E6)
    val ColorBlue = Color(0xFF343A3F)
    val ColorTeal = Color(0xFF4D5358)
    val ColorPink = Color(0xFFC33939)
    val ColorShadow = Color(0x1F76C339)
    val ColorGreen = Color(0xFF76C339)
    val ColorPurple = Color(0xFF697077)
}
