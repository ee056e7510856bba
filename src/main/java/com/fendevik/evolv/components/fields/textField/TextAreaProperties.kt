/*
 * Fixed height that TextArea applies to its field before adding vertical scrolling.
 */
package com.fendevik.evolv.components.fields.textField

import androidx.compose.ui.unit.dp

object TextAreaProperties{
    internal val height = 118.dp
}
