/*
 * Shows the gift message input bound to state.form.msg inside a lazy list item, followed by a 16dp
 * gap. Each edit is wrapped in MessageChanged and sent to onTextChanged. The shown text therefore
 * changes only once the caller updates PrimeGiftState.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.textfield.FendevikOutlinedTextField

class PrimeGiftDescriptionField(
    private val state: PrimeGiftState,
    private val onTextChanged: (PrimeGiftSheetEvent) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        val description = state.form.msg

        // A maxCharacter of 250, a fixed 81dp height and singleLine set to false make a multi-line
        // message box. The sender field, by contrast, is capped at 32 characters. contentD is
        // shown as its error message.
        FendevikOutlinedTextField(
            value = description,
            onValueChange = remember(onTextChanged) {
                // Remembered per onTextChanged, so recompositions reuse one handler until the
                // callback changes.
                fun(text: String) {
                    onTextChanged(MessageChanged(text))
                }
            },
            maxCharacter = 250,
            errorMessage = PrimeGiftScreenContents.contentD,
            modifier = Modifier
                .fillMaxWidth()
                .height(81.dp),
            textStyle = EvolvTheme.typography.label.small.copy(
                color = PrimeColors.blue
            ),
            singleLine = false
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
