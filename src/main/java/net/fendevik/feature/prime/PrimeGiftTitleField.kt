/*
 * Shows the sender-name input bound to state.form.sender inside a lazy list item, followed by a
 * 16dp gap. Each edit becomes a SenderNameChanged event sent to onTextChanged. The shown value
 * follows PrimeGiftState, not text held by the field itself.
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

class PrimeGiftTitleField(
    private val state: PrimeGiftState,
    private val onTextChanged: (PrimeGiftSheetEvent) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        val title = state.form.sender

        // contentB is shown as the error message, and maxCharacter caps the name at 32 characters,
        // against 250 for the message field.
        FendevikOutlinedTextField(
            value = title,
            onValueChange = remember(onTextChanged) {
                // Remembered per onTextChanged, so the same handler is passed until the callback
                // changes.
                fun(text: String) {
                    onTextChanged(SenderNameChanged(text))
                }
            },
            errorMessage = PrimeGiftScreenContents.contentB,
            modifier = Modifier.fillMaxWidth(),
            textStyle = EvolvTheme.typography.label.small.copy(
                color = PrimeColors.blue
            ),
            maxCharacter = 32
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
