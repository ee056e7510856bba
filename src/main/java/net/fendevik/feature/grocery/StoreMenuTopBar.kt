/*
 * Draws a store menu top bar as one padded row with three slots: an optional back button, a middle
 * slot holding either a centered title (with an optional prime badge) or an empty spacer, and a
 * right-hand group with an optional search button and the favorite and share content. A control
 * shows only when its callback is passed. The favorite and share content also depends on the title
 * and is shown only while the title is null. GroceryBackButton supplies the back control and can
 * be used on its own.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.buttons.iconButton.IconButton
import com.fendevik.evolv.components.buttons.iconButton.IconButtonProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage

@Composable
fun StoreMenuTopBar(
    onBackClick: (() -> Unit)? = null,
    onFavoriteClick: (() -> Unit)? = null,
    onShareClick: (() -> Unit)? = null,
    onSearchClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier.fillMaxWidth(),
    backgroundColor: Color = Color.Transparent,
    isFavorite: Boolean = false,
    title: String? = null,
    showPrimeIcon: Boolean = false,
) {
    Column {
        // The caller's modifier comes first and fillMaxWidth is added after it, so the row spans
        // the full width even when a custom modifier without a width is passed. The padding has no
        // top value, so the content sits against the top edge.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(
                    start = EvolvTheme.spacing.cat,
                    end = EvolvTheme.spacing.cat,
                    bottom = EvolvTheme.spacing.cat
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null onBackClick removes the back button entirely rather than showing a disabled
            // one.
            if (onBackClick != null) {
                GroceryBackButton(onClick = onBackClick)
            }
            // The title row and the Spacer both take weight(1f), so the middle slot always fills
            // the leftover width and pushes the right-hand group to the end edge, with or without
            // a title.
            if (title != null)
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            vertical = 0.dp,
                            horizontal = EvolvTheme.spacing.bee
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // softWrap false, maxLines 1 and Ellipsis keep a long title on one truncated
                    // line, so the bar's height does not grow.
                    Text(
                        text = title,
                        color = EvolvTheme.getPrimaryColor(),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = EvolvTheme.typography.label.medium
                    )
                    // The badge is drawn only inside the title branch, so showPrimeIcon has no
                    // effect when title is null.
                    if (showPrimeIcon)
                        FendevikImage(
                            modifier = Modifier.padding(start = EvolvTheme.spacing.bee),
                            imageRes = net.fendevik.core.ui.R.drawable.ic_fendevik_prime
                        )
                }
            else
                Spacer(modifier = Modifier.weight(1f))
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The search button appears only when onSearchClick is not null.
                if (onSearchClick != null)
                    IconButton(
                        icon = painterResource(com.fendevik.evolv.R.drawable.ic_search),
                        onClick = {
                            onSearchClick?.run {
                                invoke()
                            }
                        },
                        style = IconButtonProperties.Style.OnMaterial,
                        size = IconButtonProperties.Size.Small,
                        isEnabled = true
                    )
                // The favorite and share content is visible only while title is null. Switching
                // the title between null and a value animates it in or out with
                // AnimatedVisibility's default transitions.
                AnimatedVisibility(title == null) {
                    StoreMenuTopBarContent(
                        onFavoriteClick = onFavoriteClick,
                        onShareClick = onShareClick,
                        isFavorite = isFavorite
                    )
                }
            }
        }
    }
}


@Composable
fun GroceryBackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The back button always uses the small OnMaterial style and is always enabled. The modifier
    // parameter lets callers position or size it.
    IconButton(
        modifier = modifier,
        icon = painterResource(id = R.drawable.ic_back),
        onClick = onClick,
        style = IconButtonProperties.Style.OnMaterial,
        size = IconButtonProperties.Size.Small,
        isEnabled = true
    )
}
