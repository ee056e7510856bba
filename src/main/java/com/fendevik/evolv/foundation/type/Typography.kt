/*
 * Defines the shape of the text style set. Heading and label groups hold one TextStyle per size,
 * while each paragraph size holds a regular and an emphasized style. These classes only carry
 * styles, and whoever builds a Typography supplies every value.
 */
package com.fendevik.evolv.foundation.type

import androidx.compose.ui.text.TextStyle

class Typography(
    val heading: Heading,
    val label: Label,
    val paragraph: Paragraph,
) {
    class Heading(
        val xxLarge: TextStyle,
        val xLarge: TextStyle,
        val large: TextStyle,
        val medium: TextStyle,
        val small: TextStyle,
        val xSmall: TextStyle,
    )

    class Label(
        val large: TextStyle,
        val medium: TextStyle,
        val small: TextStyle,
        val xSmall: TextStyle,
    )

    /**
     * Each paragraph size is its own class, so one size's pair cannot be passed where another
     * size's is expected.
     */
    class Paragraph(
        val large: Large,
        val medium: Medium,
        val small: Small,
        val xSmall: XSmall,
    ) {
        class Large(
            val regular: TextStyle,
            val emphasized: TextStyle,
        )

        class Medium(
            val regular: TextStyle,
            val emphasized: TextStyle,
        )

        class Small(
            val regular: TextStyle,
            val emphasized: TextStyle,
        )

        class XSmall(
            val regular: TextStyle,
            val emphasized: TextStyle,
        )
    }
}
