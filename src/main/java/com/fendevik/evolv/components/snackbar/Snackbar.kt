/*
 * Draws a one-row snackbar from a required message and optional extras: a leading icon, an action
 * label and a dismiss icon, each laid out only when its argument is non-null. Snackbar is the
 * public entry point and hands each piece to a private composable. Every piece reads its sizes,
 * spacing, colors and text styles from SnackbarProperties. Clicks reach the caller only through
 * the onActionClick and onDismiss lambdas, and the only state kept is the remembered interaction
 * sources.
 */
package com.fendevik.evolv.components.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow

import com.fendevik.evolv.R
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text

@Composable
fun Snackbar(
    text: String,
    modifier: Modifier = Modifier,
    actionLabel: String? = null,
    onActionClick: (() -> Unit)? = null,
    leadingIcon: Painter? = null,
    onDismiss: (() -> Unit)? = null
) {
    // Clip comes before background so the fill takes SnackbarProperties.Shape, and padding comes
    // after it so the inset lies inside the colored area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(SnackbarProperties.Shape)
            .background(SnackbarProperties.Colors.containerColor)
            .padding(SnackbarProperties.Spacing.contentPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spacer sits inside the let, so no gap is left when there is no icon.
        leadingIcon?.let {
            LeadingIcon(it)
            Spacer(Modifier.width(SnackbarProperties.Spacing.leadingIconEndPadding))
        }

        // weight(1f) gives the text all width left after the icon, action and dismiss icon are
        // measured, keeping those at the end. Long text is cut with an ellipsis instead of
        // squeezing them.
        Content(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(end = SnackbarProperties.Spacing.contentEndPadding)
        )

        // The label is shown whenever actionLabel is non-null, and if onActionClick is null a tap
        // on it does nothing.
        actionLabel?.let {
            Action(
                text = it,
                onClick = { onActionClick?.invoke() }
            )
        }

        // A non-null onDismiss both shows the close icon and is the handler its tap calls.
        onDismiss?.let {
            Spacer(Modifier.width(SnackbarProperties.Spacing.dismissActionStartPadding))
            DismissAction(onDismiss = it)
        }
    }
}

@Composable
private fun DismissAction(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The source is remembered across recompositions, and with indication set to null a tap shows
    // no ripple or press highlight.
    val source = remember { MutableInteractionSource() }
    Icon(
        painter = painterResource(id = R.drawable.ic_x_mark),
        contentDescription = "Dismiss Action",
        modifier = modifier
            .size(SnackbarProperties.DismissIconSize)
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = { onDismiss() }
            ),
        tint = SnackbarProperties.Colors.contentColor,
    )
}

@Composable
private fun LeadingIcon(painter: Painter) {
    Icon(
        painter = painter,
        contentDescription = "Leading Icon",
        modifier = Modifier.size(SnackbarProperties.LeadingIconSize),
        tint = SnackbarProperties.Colors.contentColor
    )
}

@Composable
private fun Content(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = SnackbarProperties.Colors.contentColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = SnackbarProperties.CONTENT_MAX_LINES,
        style = SnackbarProperties.ContentTextStyle
    )
}

@Composable
private fun Action(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val source = remember { MutableInteractionSource() }
        Text(
            text = text,
            modifier = Modifier.clickable(
                interactionSource = source,
                indication = null,
                onClick = { onClick() }
            ),
            color = SnackbarProperties.Colors.contentColor,
            style = SnackbarProperties.ActionTextStyle
        )
    }
}
