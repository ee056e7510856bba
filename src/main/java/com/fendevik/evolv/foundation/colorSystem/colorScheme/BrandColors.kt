/*
 * Holds the brand and brand-light colours that the sun and moon scheme builders turn into full
 * colour schemes; with the constructor private, callers can only reach the single shared default
 * instance.
 */
package com.fendevik.evolv.foundation.colorSystem.colorScheme

import androidx.compose.ui.graphics.Color

class BrandColors private constructor(
    val brand: Color,
    val brandLight: Color
) {
    companion object {
        private val default_ =
            BrandColors(
                brand = Color(0xFFF60000),
                brandLight = Color(0xFFFFEFEB)
            )

        val default: BrandColors
            get() = default_
    }

    internal fun toLightColorScheme(): ColorScheme =
        evolvSunColorScheme(this)

    internal fun toDarkColorScheme(): ColorScheme =
        evolvMoonColorScheme(this)
}
