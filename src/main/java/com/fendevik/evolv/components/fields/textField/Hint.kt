/*
 * Holds a hint's text, its state (Info by default) and an optional icon with a visibility flag.
 */
package com.fendevik.evolv.components.fields.textField

import androidx.compose.ui.graphics.painter.Painter

class Hint(
    val text: String,
    val state: TextFieldProperties.HintState = TextFieldProperties.HintState.Info,
    val icon: Painter? = null,
    val showIcon: Boolean = true,
) {

    companion object {

        /**
         * Blank text with the icon hidden.
         */
        fun empty() = Hint(text = "", showIcon = false)

    }
}
