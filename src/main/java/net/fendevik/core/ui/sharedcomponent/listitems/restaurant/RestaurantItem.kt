/*
 * Renders one restaurant row for a list: a 72 dp logo with status flags, then a column holding the
 * name with an optional prime icon, a line joining the first cuisine and a rounded distance, and a
 * strip of offer badges. RestaurantItem reads everything from a UiPartner and hands each field to
 * a private helper. Offers whose type code is "D" get a green badge with a delivery icon, and all
 * others get an orange badge with a gift icon. Clicks report the partner's id through the optional
 * onClick.
 */
package net.fendevik.core.ui.sharedcomponent.listitems.restaurant

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.badge.Badge
import com.fendevik.evolv.components.badge.BadgeProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import java.util.Locale

import net.fendevik.core.ui.R
import net.fendevik.core.ui.presentation.data.UiOffer
import net.fendevik.core.ui.presentation.data.UiPartner
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage
import net.fendevik.core.ui.sharedcomponent.images.RestaurantLogo

/**
 * clickable defaults to whether onClick was given. Passing clickable = true with a null onClick
 * still clips the row and makes it clickable, but a click does nothing.
 */
@Composable
fun RestaurantItem(
    partner: UiPartner,
    onClick: ((id: Int) -> Unit)? = null,
    clickable: Boolean = (onClick != null),
    modifier: Modifier = Modifier.fillMaxWidth()
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = if (clickable) {
            // The clip is applied before clickable so the press feedback stays inside the theme's
            // rounded shape.
            modifier
                .clip(shape = EvolvTheme.shapes.mars)
                .clickable {
                    onRestaurantClicked(onClick, partner)
                }
        } else {
            modifier
        }
    ) {
        RestaurantLogo(
            72.dp,
            partner.logo,
            partner.isNew,
            partner.isNowWorking,
            partner.isSoon,
            partner.isBusy
        )

        Spacer(
            modifier = Modifier.width(
                EvolvTheme.spacing.frog
            )
        )

        // Weight 1F gives the text column only the width left after the logo and spacer, so a long
        // name is cut with an ellipsis instead of widening the row.
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.ant),
            horizontalAlignment = Alignment.Start
        ) {
            RestaurantTitle(partner.name, partner.isPrime)

            // Only the first cuisine is shown. An empty list gives null, which hides the category
            // text and the separator.
            RestaurantCategoryAndDistanceText(partner.cuisines.firstOrNull(), partner.distance)

            RestaurantOffers(partner.offers)
        }
    }
}

@Composable
fun RestaurantOffers(offers: List<UiOffer>) {
    // With no offers nothing is emitted, so the parent column's spacing adds no gap for an empty
    // badge strip.
    if (offers.isEmpty()) return
    Row(verticalAlignment = Alignment.Top) {
        offers.forEachIndexed { index, offer ->
            val style =
                if (offer.offerTypeCode == "D") {
                    BadgeProperties.Style.Green
                } else {
                    BadgeProperties.Style.Orange
                }

            Badge(
                style = style,
                icon = getBadgeIcon(offer),
                hierarchy = BadgeProperties.Hierarchy.Secondary,
                size = BadgeProperties.Size.Small,
                text = offer.tagLabel
            )
            // The gap goes only between badges. With three offers lastIndex is 2, so spacers
            // follow the badges at indices 0 and 1.
            if (index < offers.lastIndex) {
                Spacer(Modifier.width(EvolvTheme.spacing.bee))
            }
        }
    }
}

@Composable
private fun getBadgeIcon(offer: UiOffer): Painter {
    return if (offer.offerTypeCode == "D") {
        painterResource(R.drawable.ic_delivery)
    } else {
        painterResource(R.drawable.ic_gift)
    }
}

// Rounds the distance to one decimal place.
fun getFormattedDistance(distance: Double): Double {
    val formatted = String.format(Locale.ENGLISH, "%.1f", distance)
    return formatted.toDouble()
}

private fun onRestaurantClicked(
    onClick: ((id: Int) -> Unit)?,
    partner: UiPartner
) {
    // When onClick is null the click is ignored.
    onClick?.invoke(partner.id)
}

@Composable
private fun RestaurantTitle(title: String, isPrime: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title,
            color = EvolvTheme.colors.content.primary.default,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = EvolvTheme.typography.label.medium
        )
        // This spacer is added after the title even when no prime icon follows it.
        Spacer(Modifier.width(EvolvTheme.spacing.bee))
        if (isPrime) {
            FendevikImage(
                imageRes = R.drawable.ic_fendevik_prime
            )
        }
    }
}

@Composable
private fun RestaurantCategoryAndDistanceText(restaurantCategory: String?, distance: Double?) {
    val formattedDistance = distance?.let {
        // The rounded Double is turned back into text with toString, so 3.0 shows as "3.0" and
        // 12.04 as "12.0".
        getFormattedDistance(it).toString()
    }
    Row(
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bee),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (!restaurantCategory.isNullOrEmpty()) {
            Text(
                text = restaurantCategory,
                color = EvolvTheme.colors.content.secondary.default,
                style = EvolvTheme.typography.label.small
            )
        }

        // The bar appears only when both the category and the distance are present, so a single
        // value never shows a stray separator.
        if (!restaurantCategory.isNullOrEmpty() && !formattedDistance.isNullOrEmpty()) {
            Text(
                text = "|",
                color = EvolvTheme.colors.content.secondary.default,
                style = EvolvTheme.typography.label.small
            )
        }

        // formattedDistance is null only when distance is null, because any number formats to
        // non-empty text. The distance and its unit label are therefore hidden only when no
        // distance is known.
        if (!formattedDistance.isNullOrEmpty()) {
            Text(
                text = formattedDistance,
                color = EvolvTheme.colors.content.secondary.default,
                style = EvolvTheme.typography.label.small
            )

            Text(
                text = stringResource(R.string.distance_unit),
                color = EvolvTheme.colors.content.secondary.default,
                style = EvolvTheme.typography.label.small
            )
        }
    }
}
