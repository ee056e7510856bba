/*
 * Builds a store header from a UiRestaurant: a logo with the store's name and cuisines, a row of
 * info items that scrolls sideways, and a red (Negative) banner when the store is busy, closed or
 * closing soon. StoreInfoSection works out three values from the store: the banner text, the
 * string resource used to label the next available time, and the cuisines joined into one string.
 * It hands these to StoreNameWithLogo and StoreInfoRow. In the row, distance is always shown
 * first. Each later item draws nothing when its condition is false; otherwise it draws a
 * VerticalDivider and then its InfoText, so a divider only ever separates two items that are
 * shown.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.banner.Banner
import com.fendevik.evolv.components.banner.BannerProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import java.util.Locale

import net.fendevik.core.ui.domain.model.restaurant.TagSubType
import net.fendevik.core.ui.domain.model.restaurant.TagType
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage
import net.fendevik.core.ui.sharedcomponent.images.RestaurantLogo

/**
 * When scheduling is off, nothing is drawn, not even the divider. The divider comes before the
 * text so it separates this item from the one to its left.
 */
@Composable
fun StoreScheduleInfo(isScheduleEnabled: Boolean) {
    if (isScheduleEnabled) {
        VerticalDivider()
        InfoText(
            title = stringResource(id = R.string.support),
            subtitle = stringResource(id = R.string.scheduling)
        )
    }
}

@Composable
fun TamaraInfo(isTamaraAvailable: Boolean) {
    if (isTamaraAvailable) {
        VerticalDivider()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FendevikImage(
                modifier = Modifier.size(50.dp, 20.dp),
                imageRes = R.drawable.ic_tamara
            )
            Text(
                text = stringResource(R.string.available),
                color = EvolvTheme.colors.content.tertiary.default,
                textAlign = TextAlign.Center,
                style = EvolvTheme.typography.paragraph.xSmall.regular
            )
        }
    }
}

/**
 * isHighlighted is passed to the logo as isStory, and onLogoClick is passed through unchanged. A
 * null onLogoClick is handed to RestaurantLogo as is.
 */
@Composable
fun StoreInfoSection(
    uiStore: UiRestaurant,
    isHighlighted: Boolean?,
    onLogoClick: (() -> Unit)? = null
) {
    // The checks run in order and the first match wins. Busy comes before closed, so a store that
    // is both busy and closed shows only the busy message. An empty result means no banner is
    // drawn.
    val closedMessage: String by rememberUpdatedState(
        when {
            uiStore.isBusy -> stringResource(id = R.string.msg_store_busy)

            !uiStore.isNowWorking -> {
                // With scheduling on and a known time, the message is the closed-until-time text
                // with the schedule-only text joined straight onto it. The code adds no separator
                // between the two.
                if (uiStore.scheduleEnabled && uiStore.nextAvailableTime.isNotEmpty()) {
                    stringResource(
                        id = R.string.msg_store_close,
                        uiStore.nextAvailableTime
                    ) + stringResource(id = R.string.msg_add_only_schedule)
                } else if (uiStore.nextAvailableTime.isNotEmpty()) {
                    stringResource(
                        id = R.string.msg_store_close,
                        uiStore.nextAvailableTime
                    )
                } else {
                    // No next time is known, so the generic closed message is used without any
                    // time.
                    stringResource(id = R.string.restaurant_closed_now)
                }
            }

            uiStore.isClosingSoon -> stringResource(id = R.string.msg_store_closing_soon)
            else -> ""
        }
    )

    // Coming soon is checked before closed, so a store that is coming soon and not working gets
    // coming_soon. An open store gets closes_at. StoreNextAvailableInfo compares this id to
    // coming_soon when deciding whether to show the item.
    val nextAvailableResId: Int by rememberUpdatedState(
        when {
            uiStore.isSoon -> R.string
                .coming_soon

            !uiStore.isNowWorking -> R.string
                .opens_at

            else -> R.string.closes_at
        }
    )

    // For example, ["Pizza", "Burgers"] becomes "Pizza, Burgers". An empty list gives "".
    val cuisines: String by rememberUpdatedState(uiStore.cuisines.joinToString(separator = ", "))

    Column(
        modifier = Modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.width(8.dp))
        StoreNameWithLogo(uiStore, cuisines, isHighlighted, onLogoClick)
        Spacer(modifier = Modifier.height(16.dp))
        StoreInfoRow(uiStore, nextAvailableResId)
        Spacer(modifier = Modifier.height(16.dp))

        // Only the empty string from the else branch above hides the banner.
        if (closedMessage.isNotEmpty()) {
            Banner(
                headline = closedMessage,
                type = BannerProperties.Type.Negative
            )
        }
    }
}

@Composable
fun StoreNameWithLogo(
    restaurant: UiRestaurant,
    cuisines: String,
    isHighlighted: Boolean?,
    onLogoClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo, name and cuisines are stacked and centred across the full width of the row.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RestaurantLogo(
                size = 58.dp,
                logoUrl = restaurant.logo,
                isNew = restaurant.isNew,
                isOpen = restaurant.isNowWorking,
                isComingSoon = restaurant.isSoon,
                isBusy = restaurant.isBusy,
                isStory = isHighlighted,
                onClick = onLogoClick
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = restaurant.name,
                    color = EvolvTheme.getPrimaryColor(),
                    textAlign = TextAlign.Center,
                    style = EvolvTheme.typography.heading.xSmall
                )
                // The prime badge sits to the right of the name and is spaced from it by the
                // theme's bee spacing.
                if (restaurant.isPrime) {
                    FendevikImage(
                        modifier = Modifier.padding(start = EvolvTheme.spacing.bee),
                        imageRes = net.fendevik.core.ui.R.drawable.ic_fendevik_prime
                    )
                }
            }
            // This tests the cuisine list itself, not the joined string, so an empty list shows no
            // empty text line.
            if (restaurant.cuisines.isNotEmpty()) {
                Text(
                    text = cuisines,
                    color = EvolvTheme.colors.content.secondary.default,
                    textAlign = TextAlign.Center,
                    style = EvolvTheme.typography.paragraph.xSmall.regular
                )
            }
        }
        Spacer(modifier = Modifier.weight(1F))
    }
}

@Composable
fun StoreInfoRow(restaurant: UiRestaurant, nextAvailableResId: Int) {
    // The horizontal scroll lets the row move sideways when its items are wider than the screen,
    // instead of cutting them off.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Locale.ENGLISH keeps a dot as the decimal separator on any device locale. One decimal
        // place turns 2.36 into "2.4". Distance is always drawn and has no divider before it.
        InfoText(
            stringResource(
                R.string.km,
                String.format(Locale.ENGLISH, "%.1f", restaurant.distance)
            ),
            stringResource(id = R.string.distance)
        )
        StoreNextAvailableInfo(restaurant.nextAvailableTime, nextAvailableResId)
        StoreMinOrderInfo(restaurant.formattedMinimumOrder, restaurant.minimumOrder)
        StoreScheduleInfo(restaurant.scheduleEnabled)
        StorePickupInfo(restaurant.pickupEnabled)
        // This is true when at least one tag is a PAYMENT_METHOD of subtype TAMARA. An empty tag
        // list gives false, which hides the item.
        TamaraInfo(restaurant.tags.any { it.tagType == TagType.PAYMENT_METHOD && it.tagSubType == TagSubType.TAMARA })
    }
}

@Composable
fun InfoText(title: String?, subtitle: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null title drops the top line. The subtitle is always drawn.
        title?.let {
            Text(
                text = it,
                color = EvolvTheme.getPrimaryColor(),
                fontSize = EvolvTheme.typography.label.small.fontSize,
                fontWeight = EvolvTheme.typography.label.small.fontWeight,
                textAlign = TextAlign.Center,
                style = EvolvTheme.typography.label.small
            )
        }
        Text(
            text = subtitle,
            color = EvolvTheme.colors.content.tertiary.default,
            textAlign = TextAlign.Center,
            style = EvolvTheme.typography.paragraph.xSmall.regular
        )
    }
}

/**
 * The default modifier holds the 20dp padding on each side. Passing your own modifier replaces
 * that padding instead of adding to it. The canvas is always 30dp tall and as wide as thickness.
 */
@Composable
fun VerticalDivider(
    modifier: Modifier = Modifier
        .padding(start = 20.dp, end = 20.dp),
    thickness: Dp = 1.dp,
    color: Color = EvolvTheme.colors.border.default
) {
    Canvas(
        modifier = modifier
            .height(30.dp)
            .width(thickness)
    ) {
        drawVerticalDividerLine(thickness, color)
    }
}

/**
 * The line runs at x = half the thickness because a stroke is centred on its line. That way it
 * covers exactly from 0 to thickness. At density 2, a 1dp line sits at 1px with a 2px stroke,
 * filling 0 to 2px. It runs the full height of the canvas.
 */
private fun DrawScope.drawVerticalDividerLine(thickness: Dp, color: Color) {
    drawLine(
        color,
        start = Offset(thickness.toPx() / 2F, 0F),
        end = Offset(thickness.toPx() / 2F, size.height),
        strokeWidth = thickness.toPx()
    )
}

@Composable
fun StoreNextAvailableInfo(
    nextAvailableTime: String,
    nextAvailableResId: Int
) {
    // Coming soon shows even when no time is known. The empty time is still passed as non-null
    // title, so InfoText draws an empty first line instead of omitting it.
    if (nextAvailableTime.isNotEmpty() ||
        nextAvailableResId == R.string.coming_soon
    ) {
        VerticalDivider()
        InfoText(nextAvailableTime, stringResource(id = nextAvailableResId))
    }
}

@Composable
fun StoreMinOrderInfo(formattedMinOrder: String, minOrder: Double) {
    // Both checks must pass: the formatted text must not be blank and the number must not be zero.
    // So a formatted "0.00" with a minimum of 0.0 is hidden.
    if (formattedMinOrder.isNotBlank() && minOrder != 0.0) {
        VerticalDivider()
        InfoText(formattedMinOrder, stringResource(id = R.string.min_order))
    }
}

@Composable
fun StorePickupInfo(isPickupEnabled: Boolean) {
    // When pickup is off, nothing is drawn, not even the divider.
    if (isPickupEnabled) {
        VerticalDivider()
        InfoText(
            title = stringResource(id = R.string.pick_up),
            subtitle = stringResource(id = R.string.available)
        )
    }
}
