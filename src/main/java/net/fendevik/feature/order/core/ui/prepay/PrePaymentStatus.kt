/*
 * Renders a centred column in the negative colour: a close image, a title, a body text and, if
 * wanted, a retry button. It holds no state, so all text and both reactions come from the caller.
 * The close image also serves as the dismiss control.
 */
package net.fendevik.feature.order.core.ui.prepay

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.R as coreR
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.ui.BasePrimaryButton

/**
 * With the defaults, passing only modifier, title and text shows a retry button whose tap does
 * nothing.
 */
@Composable
internal fun PrePaymentStatus(
    modifier: Modifier,
    title: String,
    text: String,
    showRetry: Boolean = true,
    onRetry: () -> Unit = {},
    onClose: () -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding is applied after size, so the 16 dp top padding takes space from the 95 dp box.
        // The image is fitted into 95 x 79 dp, and because clickable comes after padding, only
        // that inner area reacts to taps.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(size = 95.dp)
                .padding(top = 16.dp)
                .clickable { onClose.invoke() },
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(
                color = EvolvTheme.colors.content.negative
            )
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = title,
            color = EvolvTheme.colors.content.negative,
            style = EvolvTheme.typography.heading.xSmall
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = text,
            color = EvolvTheme.colors.content.secondary.default,
            textAlign = TextAlign.Center,
            style = EvolvTheme.typography.paragraph.small.regular
        )
        androidx.compose.foundation.layout.Spacer(Modifier.height(32.dp))
        // When showRetry is false, both the button and its trailing 8 dp spacer are left out, so
        // the column ends with the 32 dp gap below the text.
        if (showRetry) {
            BasePrimaryButton(
                label = stringResource(id = coreR.string.lbl_try_again),
                onClick = { onRetry.invoke() },
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}
