/*
 * Composable building blocks for a home screen app bar: a wallet balance chip, two address views,
 * a search field and a search icon button. Each one draws a fixed layout from EvolvTheme tokens
 * and passes user taps back through the lambda it receives, so the caller decides what a click
 * does. WalletView and both address views render nothing when there is no data to show.
 * HomeAppBarSearchView is the only public entry point, and it wraps SearchView with a trailing
 * spacer.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.R
import net.fendevik.core.ui.sharedcomponent.textfield.FendevikTextField

/**
 * Shows the balance as its plain integer text, followed by the localized currency label, inside a
 * card with the primary background.
 */
@Composable
internal fun WalletView(
    modifier: Modifier = Modifier,
    balance: Int?,
) {
    // A null balance emits no composable at all, so the caller's modifier and any space it
    // reserves go unused; a balance of 0 still renders "0".
    if (balance != null) {
        // On the icon, size comes before padding, so the cat padding is taken from inside the
        // dog-sized box and shrinks the drawn glyph. On the currency label, the two padding calls
        // stack, so its end inset is cat plus ant. Its vertical padding is 1.dp in left-to-right
        // layouts and 3.dp otherwise.
        Card(
            modifier = modifier,
            colors = CardDefaults.cardColors(
                containerColor = EvolvTheme.colors.bg.primary.default
            ),
            shape = EvolvTheme.shapes.sun,
            content = {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_wallet),
                            contentDescription = "",
                            tint = EvolvTheme.colors.content.accent.default,
                            modifier = Modifier
                                .size(EvolvTheme.spacing.dog)
                                .padding(EvolvTheme.spacing.cat)
                        )

                        Text(
                            text = "$balance",
                            style = EvolvTheme.typography.label.small,
                            color = EvolvTheme.colors.content.secondary.default,
                        )

                        Text(
                            text = " " + stringResource(R.string._sar),
                            style = EvolvTheme.typography.label.large,
                            color = EvolvTheme.colors.content.secondary.default,
                            modifier = Modifier
                                .padding(
                                    horizontal = EvolvTheme.spacing.cat,
                                    vertical = if (LocalLayoutDirection.current == LayoutDirection.Ltr) 1.dp else 3.dp
                                )
                                .padding(end = EvolvTheme.spacing.ant)
                        )
                    })
            }
        )
    }
}

/**
 * Unlike CenterAlignedAddressView, the caller chooses the text color and arrow tint here, and the
 * pin card is a click target separate from the text row.
 */
@Composable
internal fun AddressView(
    firstLine: String?,
    secondLine: String?,
    color: Color = Color.Unspecified,
    iconColor: Color,
    onLocationClicked: () -> Unit
) {
    // Each part is cut before joining, to 16 and 25 characters. A 20-character first line with a
    // null second line yields just its first 16 characters. Empty strings are not dropped, so
    // firstLine "" with secondLine "X" yields ", X".
    val combinedLocations = listOfNotNull(
        firstLine?.take(16),
        secondLine?.take(25)
    ).joinToString(", ")
    // This is false only when both parts are null or empty, and in that case the whole row is
    // skipped.
    if (combinedLocations.isNotEmpty()) {
        // Both children below call onLocationClicked, so a tap on the pin or on the text triggers
        // the same action.
        Row(
            horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.butterfly),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The card is sized with iconSizes.fox. The icon inside is sized to iconSizes.cat and
            // then padded by butterfly, which shrinks the drawn glyph within that square.
            Card(
                colors = CardDefaults.cardColors(
                    containerColor = EvolvTheme.colors.bg.primary.default
                ),
                shape = EvolvTheme.shapes.sun,
                modifier = Modifier
                    .size(EvolvTheme.iconSizes.fox)
                    .clickable(onClick = onLocationClicked),
                content = {
                    Icon(
                        painter = painterResource(R.drawable.ic_map_pin),
                        contentDescription = "",
                        tint = EvolvTheme.colors.content.accent.default,
                        modifier = Modifier
                            .size(EvolvTheme.iconSizes.cat)
                            .padding(EvolvTheme.spacing.butterfly)
                    )
                }
            )
            // The text is limited to one unwrapped line and is ellipsized when the row runs out of
            // width, even after the 16/25 character cut.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .clickable(onClick = onLocationClicked),
                content = {
                    Text(
                        text = combinedLocations,
                        style = EvolvTheme.typography.label.small,
                        color = color,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        modifier = Modifier.padding(end = EvolvTheme.spacing.ant),
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_down),
                        contentDescription = null,
                        tint = iconColor,
                        modifier = Modifier.size(EvolvTheme.iconSizes.cat)
                    )
                })
        }
    }
}

/**
 * Renders a search bar that is never edited: the value is fixed to "", onValueChange does nothing,
 * and the field is passed enabled = false. The only interaction wired here is the clickable
 * modifier, which calls onSearchClicked.
 */
@Composable
internal fun SearchView(
    color: Color,
    elevation: Dp,
    onSearchClicked: () -> Unit
) {
    // Modifier order matters here. The shadow is applied before the clip, so it is drawn outside
    // the clipped area. The clip comes before clickable, so the tap ripple stays inside the same
    // 30.dp rounded shape that is passed as the field shape.
    FendevikTextField(
        value = "",
        onValueChange = {},
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = EvolvTheme.spacing.cat)
            .shadow(
                elevation = elevation,
                shape = RoundedCornerShape(30.dp)
            )
            .clip(RoundedCornerShape(30.dp))
            .clickable(onClick = onSearchClicked),
        shape = RoundedCornerShape(30.dp),
        leadingIcon = {
            SearchViewContent(color = color).run { invoke() }
        },
        trailingIcon = {
            Icon(
                painter = painterResource(R.drawable.ic_filter),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = EvolvTheme.spacing.butterfly)
                    .size(EvolvTheme.iconSizes.cat)
            )
        },
        enabled = false,
        contentPadding = PaddingValues(
            vertical = EvolvTheme.spacing.butterfly,
            horizontal = EvolvTheme.spacing.frog
        ),
    )
}

/**
 * Builds the same truncated address text as AddressView, but as a single centered, clickable row
 * with fixed theme colors and no separate pin card.
 */
@Composable
internal fun CenterAlignedAddressView(
    modifier: Modifier = Modifier,
    firstLine: String?,
    secondLine: String?,
    onLocationClicked: () -> Unit
) {
    // Uses the same 16/25 character cuts and ", " separator as AddressView, so both views show
    // identical text for the same input.
    val combinedLocations = listOfNotNull(
        firstLine?.take(16),
        secondLine?.take(25)
    ).joinToString(", ")

    // Nothing is emitted when both lines are null or empty.
    if (combinedLocations.isNotEmpty()) {
        // The clip is applied before clickable, so the ripple follows the sun shape.
        // wrapContentWidth lets the row shrink to its content instead of filling the width it is
        // given.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
                .wrapContentWidth()
                .clip(EvolvTheme.shapes.sun)
                .clickable { onLocationClicked() },
            content = {
                Icon(
                    painter = painterResource(R.drawable.ic_map_pin),
                    contentDescription = null,
                    tint = EvolvTheme.colors.content.accent.default,
                    modifier = Modifier
                        .size(EvolvTheme.iconSizes.cat)
                )
                Spacer(modifier = Modifier.width(EvolvTheme.spacing.butterfly))
                Text(
                    text = combinedLocations,
                    style = EvolvTheme.typography.label.small,
                    color = EvolvTheme.colors.content.primary.default,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    modifier = Modifier.weight(1f, fill = false),
                )
                Spacer(modifier = Modifier.width(EvolvTheme.spacing.butterfly))
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_down),
                    contentDescription = null,
                    tint = EvolvTheme.colors.content.tertiary.default,
                    modifier = Modifier.size(EvolvTheme.iconSizes.cat)
                )
            })
    }
}

/**
 * A round 37.dp icon button that only forwards its click. The end padding sits outside the 37.dp
 * size because it comes first in the modifier chain.
 */
@Composable
internal fun SearchIcon(onSearchClicked: () -> Unit) {
    // Its icon comes from the com.fendevik.evolv R class, not the net.fendevik.core.ui R class
    // used by the other views in this file.
    IconButton(
        onClick = { onSearchClicked() },
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = EvolvTheme.colors.surface.primary.default,
            contentColor = EvolvTheme.colors.content.tertiary.default
        ),
        modifier = Modifier
            .padding(end = EvolvTheme.spacing.cat)
            .size(37.dp),
        content = {
            Icon(
                painter = painterResource(com.fendevik.evolv.R.drawable.ic_search),
                contentDescription = "",
            )
        })
}

/**
 * Public wrapper whose defaults are a tertiary content color and no elevation. Callers that want a
 * shadow pass a non-zero elevation.
 */
@Composable
fun HomeAppBarSearchView(
    color: Color = EvolvTheme.colors.content.tertiary.default,
    elevation: Dp = 0.dp,
    onSearchClicked: () -> Unit,
) {
    // The top-start column keeps the search bar above the spacer.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchView(
            color = color,
            elevation = elevation,
            onSearchClicked = onSearchClicked,
        )
        // The turtle-height spacer adds fixed space below the bar as part of this composable, so
        // callers do not add it themselves.
        Spacer(Modifier.height(EvolvTheme.spacing.turtle))
    }
}
