/*
 * Wraps a contact entry for a lazy list, where Content draws a MoreSideMenuItem with a phone icon
 * and no arrow and forwards the tap unchanged to the injected onClick.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class ContactUsItem(
    private val onClick: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        MoreSideMenuItem(
            title = stringResource(R.string.lbl_contact_us),
            icon = R.drawable.ic_phone,
            showArrow = false,
            onClick = onClick
        )
    }
}
