/*
 * Builds a centred error screen in which the image, title, subtitle and retry button each appear
 * only when their argument is non-null, so a caller can show any subset. The items stack in a
 * full-size column. Every item after the image brings its own spacer above it.
 */
package net.fendevik.core.ui.extensions

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.R
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage

@Composable
fun ErrorView(
    @DrawableRes imageRes: Int? = null,
    title: String? = null,
    subtitle: String? = null,
    titleStyle: TextStyle = EvolvTheme.typography.heading.medium,
    subtitleStyle: TextStyle = EvolvTheme.typography.paragraph.medium.regular,
    onRetry: (() -> Unit)? = null
) {
    // fillMaxSize followed by wrapContentHeight makes the column only as tall as its content,
    // centred vertically within the full area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = EvolvTheme.spacing.cat)
            .wrapContentHeight(Alignment.CenterVertically),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        imageRes?.let {
            FendevikImage(
                imageRes = it
            )
        }

        // The spacer belongs to the title, so it is added even when there is no image above it. A
        // title-only view therefore starts 16dp lower.
        title?.let {
            Spacer(Modifier.height(16.dp))
            Text(
                text = it,
                color = EvolvTheme.colors.content.primary.default,
                textAlign = TextAlign.Center,
                style = titleStyle
            )
        }

        // The subtitle uses the tertiary content colour and its own 8dp gap. The caller can
        // override both text styles.
        subtitle?.let {
            Spacer(Modifier.height(8.dp))
            Text(
                text = it,
                color = EvolvTheme.colors.content.tertiary.default,
                textAlign = TextAlign.Center,
                style = subtitleStyle
            )
        }

        // Only a non-null onRetry decides whether the full-width button shows. Its label comes
        // from string resources, and it never shows a loading state.
        onRetry?.let {
            Spacer(Modifier.height(EvolvTheme.spacing.wolf))
            PrimaryButton(
                text = stringResource(id = R.string.lbl_try_again),
                modifier = Modifier.fillMaxWidth(),
                isLoading = false,
                onClick = it
            )
        }
    }
}
