/*
 * Shows a numeric PIN entry whose visible UI is drawn only by DecorationBox, with the
 * BasicTextField supplying keyboard input. Edits pass up through onValueChange, and the caller
 * must feed the result back as value for the slots to update. onDone can be reached from both the
 * keyboard action and the edit callback.
 */
package com.fendevik.evolv.components.fields

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.fendevik.evolv.components.fields.PINFieldProperties.DecorationBox
import com.fendevik.evolv.components.fields.PINFieldProperties.Hint
import com.fendevik.evolv.components.fields.PINFieldProperties.PINNumberOfSlots
import com.fendevik.evolv.components.fields.PINFieldProperties.PinSlots

/**
 * Value-based PIN input.
 *
 * - [value] is the raw string; its length drives slot rendering
 * - [onValueChange] emits the new raw string, truncated to [slots] characters
 * - [onDone] fires when the user presses Done, or when the entered text
 *   reaches exactly [slots] characters
 */
@Composable
fun PINTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hint: Hint? = null,
    label: String? = null,
    slots: PinSlots = PINNumberOfSlots,
    masked: Boolean = false,
    readOnly: Boolean = false,
    secured: Boolean = false,
    error: Boolean = false,
    fieldAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    onDone: () -> Unit = {},
) {
    // NumberPassword asks the IME for a digit keypad, but nothing here filters non-digit
    // characters that arrive by other means, such as pasting.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.NumberPassword,
        imeAction = ImeAction.Done,
    )
    // The keyboard's Done key goes straight to the caller's onDone, whatever the current length.
    val keyboardActions = KeyboardActions(onDone = { onDone() })

    // The edit check uses the untruncated length. With slots 4, typing the fourth digit emits
    // "1234" and then calls onDone, while pasting "12345" emits "1234" without calling it. The
    // decoration lambda ignores the inner text field, so the field never draws its own text.
    BasicTextField(
        value = value,
        onValueChange = { raw ->
            onValueChange(raw.take(slots.value))
            if (raw.length == slots.value) onDone()
        },
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        decorationBox = { _ ->
            DecorationBox(
                value = value,
                enabled = enabled,
                error = error,
                readOnly = readOnly,
                secured = secured,
                hint = hint,
                masked = masked,
                label = label,
                slots = slots,
                fieldAlignment = fieldAlignment,
            )
        },
    )
}
