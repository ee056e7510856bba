/*
 * Draws the cart's empty state and holds no state of its own. A full-size box with the primary
 * background centres a column of illustration, title and message, and pins a full-width button
 * near the bottom edge. The click lambda given to NewCartEmptyScreen goes unchanged to
 * AddItemButton. The two child composables take their modifier from the parent, so the box's
 * alignment is applied by the caller.
 */
package net.fendevik.feature.order.cart.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.order.R

@Composable
fun NewCartEmptyScreen(addItemClicked: () -> Unit) {
    // Children of the box stack on top of each other. Each child here sets its own align, which
    // overrides the TopStart default.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(EvolvTheme.colors.bg.primary.default),
        contentAlignment = Alignment.TopStart,
    ) {
        // align exists only inside BoxScope, so it is built here and handed to CartMessage through
        // its modifier.
        CartMessage(Modifier.align(Alignment.Center))

        // The button is drawn after the message, so on a short screen where they overlap the
        // button sits on top.
        AddItemButton(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    bottom = EvolvTheme.spacing.goat,
                ),
            addItemClicked = addItemClicked,
        )
    }
}

@Composable
fun CartMessage(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(
            horizontal = EvolvTheme.spacing.deer,
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(imageVector = ImageVector.vectorResource(id = R.drawable.ic_evo_empty_cart), contentDescription = null)
        // A Spacer has no size of its own. The top padding alone gives it a height equal to the
        // spacing value.
        Spacer(modifier = Modifier.padding(top = EvolvTheme.spacing.wolf))
        Text(
            text = stringResource(R.string.empty_cart_title),
            color = primaryContentColor(EvolvTheme),
            style = EvolvTheme.typography.heading.small,
        )
        Spacer(modifier = Modifier.padding(top = EvolvTheme.spacing.cat))
        Text(
            text = stringResource(R.string.empty_cart_message),
            color = EvolvTheme.colors.content.secondary.default,
            style = EvolvTheme.typography.paragraph.medium.regular,
        )
    }
}

@Composable
fun AddItemButton(
    modifier: Modifier = Modifier,
    addItemClicked: () -> Unit,
) {
    // The caller's modifier comes first, so its alignment and bottom padding apply before the full
    // width and horizontal padding.
    Button(
        onClick = addItemClicked,
        label = stringResource(R.string.add_more),
        modifier =
            modifier
                .fillMaxWidth()
                .padding(
                    horizontal = EvolvTheme.spacing.fox,
                ),
        size = ButtonProperties.Size.Medium,
    )
}
