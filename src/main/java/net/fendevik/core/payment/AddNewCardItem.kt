/*
 * Renders, inside a lazy list item, a full-width outlined button with the add-new-card label, with
 * a spacer above and a spacer below. The caller's modifier comes first in the button's chain, and
 * the caller's callback runs on tap. A tap goes through the companion helper, which passes the
 * callback an AddCard built with Division.SIDE_MENU.
 */
package net.fendevik.core.payment

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.payment.domain.model.Division

/**
 * Compose item showing the add new card button, which requests
 * the side menu division when clicked.
 */
internal class AddNewCardItem(
    val modifier: Modifier,
    val onDivisionSelected: (AddCard) -> Unit
) {
    @Composable
    fun LazyItemScope.addNewCard() {
        Spacer(modifier = Modifier.height(20.dp))

        // Padding comes after height and before border and clickable. This draws the 1dp outline
        // with 8dp corners 16dp in from each side, and keeps taps in those side margins from
        // firing the callback.
        Row(
            modifier = modifier
                .height(44.dp)
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = EvolvTheme.colors.content.accent.default,
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable { selectSideMenu(onDivisionSelected) },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label uses the same accent colour as the border.
            Text(
                text = stringResource(R.string.lbl_add_new_card),
                color = EvolvTheme.colors.content.accent.default,
                style = EvolvTheme.typography.label.medium
            )
        }

        Spacer(modifier = Modifier.height(40.dp))
    }

    private companion object {
        /**
         * The division is fixed here, so this item can only ever report SIDE_MENU to its caller.
         */
        private fun selectSideMenu(
            onDivisionSelected: (AddCard) -> Unit
        ) = onDivisionSelected(
            AddCard(Division.SIDE_MENU)
        )
    }
}
