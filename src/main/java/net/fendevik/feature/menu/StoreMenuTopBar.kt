/*
 * Draws a store menu header row. On the left is an optional back button. In the middle is either a
 * centred one-line title, which can carry a prime badge, or an empty weighted spacer. On the right
 * are a search button and animated favourite and share actions. A null callback drops the back or
 * search button, while favourite and share are handed to StoreMenuTopBarActions. No state is held
 * here, so callers drive the bar through isFavourite, title and showPrime.
 */
package net.fendevik.feature.menu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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

/**
 * Every parameter has a default. With all of them left at their defaults, only the spacer and the
 * StoreMenuTopBarActions content remain.
 */
@Composable
fun StoreMenuTopBar(
    onBackClick: (() -> Unit)? = null,
    onFavouriteClick: (() -> Unit)? = null,
    onShareClick: (() -> Unit)? = null,
    onSearchClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier.fillMaxWidth(),
    backgroundColor: Color = Color.Transparent,
    isFavourite: Boolean = false,
    title: String? = null,
    showPrime: Boolean = false,
) {
    // fillMaxWidth is chained after the caller's modifier, so the bar spans the full width
    // whatever modifier is passed. The top padding is zero, while the sides and bottom use the cat
    // spacing.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(
                start = EvolvTheme.spacing.cat,
                end = EvolvTheme.spacing.cat,
                bottom = EvolvTheme.spacing.cat,
                top = 0.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        if (onBackClick != null) {
            StoreBackButton(onClick = onBackClick)
        }
        // Both branches use weight 1f, so the middle slot takes the leftover width either way and
        // pushes the trailing buttons to the end edge.
        if(title != null){
            Row(
                Modifier
                    .weight(1f)
                    .padding(horizontal =EvolvTheme.spacing.bee, vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Limited to one line with an ellipsis, so a long title never makes the bar
                // taller.
                Text(
                    text = title,
                    style = EvolvTheme.typography.label.medium,
                    color = MenuThemeColors.primaryContentColor(EvolvTheme),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,

                )
                // The badge appears only beside a title, so showPrime has no effect when title is
                // null.
                if(showPrime){
                    FendevikImage(
                        modifier = Modifier.padding(start = EvolvTheme.spacing.bee),
                        imageRes = net.fendevik.core.ui.R.drawable.ic_fendevik_prime
                    )
                }
            }
        }else{
            Spacer(modifier = Modifier.weight(1f))
        }

        // Keeps the search button grouped at the trailing side. This row is empty when
        // onSearchClick is null.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            if(onSearchClick != null) {
                IconButton(
                    icon = painterResource(com.fendevik.evolv.R.drawable.ic_search),
                    onClick = { onSearchClick() },
                    size = IconButtonProperties.Size.Small,
                    style = IconButtonProperties.Style.OnMaterial,
                    isEnabled = true
                )
            }
        }
        // Favourite and share actions are only shown when there is no title
        AnimatedVisibility(
            visible = title == null
        ) {
            // with makes the actions object the receiver, so its Content member is composed. All
            // three arguments pass through unchanged.
            with(StoreMenuTopBarActions(onFavouriteClick, onShareClick, isFavourite)) { Content() }
        }
    }
}
@Composable
fun StoreBackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Uses the same Small size and OnMaterial style as the search button. The modifier is
    // forwarded so a caller can position the button.
    IconButton(
        style = IconButtonProperties.Style.OnMaterial,
        size = IconButtonProperties.Size.Small,
        isEnabled = true,
        icon = painterResource(R.drawable.ic_back),
        onClick = onClick,
        modifier = modifier,
    )
}
