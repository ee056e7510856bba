/*
 * Renders a store header for the menu screen: a centered logo with name and cuisines, a
 * horizontally scrollable row of info chips, and an optional negative banner. StoreInfoSection
 * derives three values from the UiRestaurant: the joined cuisine text, the banner message and the
 * string id for the next-time caption. It passes them down to StoreNameWithLogo and StoreInfoRow.
 * Each chip after distance is a composable that draws nothing unless its condition holds and puts
 * a VerticalDivider before itself, so dividers appear only between chips that are shown.
 */
package net.fendevik.feature.menu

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.banner.Banner
import com.fendevik.evolv.components.banner.BannerProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.domain.model.restaurant.TagSubType
import net.fendevik.core.ui.domain.model.restaurant.TagType
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage
import net.fendevik.core.ui.sharedcomponent.images.RestaurantLogo
import java.util.Locale

@Composable
fun StoreInfoSection(
    uiStore: UiRestaurant,
    isFeatured: Boolean? = null,
    onClick: (() -> Unit)? = null,
) {
    // Joins with ", ", so ["Pizza", "Burgers"] becomes "Pizza, Burgers"; an empty list yields "",
    // and StoreNameWithLogo hides the line by checking the list rather than this text.
    val cuisinesText by rememberUpdatedState(uiStore.cuisines.joinToString(", "))
    // Warning shown in the banner; empty when the store is open normally
    val statusMessage by rememberUpdatedState(when {
        // Branch order sets priority: a busy store shows the busy message even when it is also
        // closed or closing soon.
        uiStore.isBusy -> stringResource(R.string.msg_store_busy)
        !uiStore.isNowWorking -> {
            // With a reopening time and scheduling enabled, the close message and the scheduling
            // hint are concatenated with no separator added here, so any spacing must come from
            // the strings themselves.
            if (uiStore.scheduleEnabled && uiStore.nextAvailableTime.isNotEmpty())
                stringResource(R.string.msg_store_close, uiStore.nextAvailableTime) + stringResource(
                    R.string.msg_add_only_schedule
                )
            else if (uiStore.nextAvailableTime.isNotEmpty())
                stringResource(R.string.msg_store_close, uiStore.nextAvailableTime)
            else
                stringResource(R.string.restaurant_closed_now)
        }

        // Reached only when the store is working and not busy.
        uiStore.isClosingSoon -> stringResource(R.string.msg_store_closing_soon)
        else -> ""
    })
    // isSoon is checked first, so a coming-soon store gets the coming_soon caption even while not
    // working; otherwise a closed store gets opens_at and an open one closes_at.
    // StoreNextAvailableInfo compares this id with R.string.coming_soon to decide whether to show
    // its chip.
    val titleRes by rememberUpdatedState(when {
        uiStore.isSoon -> R.string.coming_soon
        !uiStore.isNowWorking ->R.string.opens_at

        else -> R.string.closes_at
    })



    Column(
        modifier = Modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.width(8.dp))
        StoreNameWithLogo(uiStore, cuisinesText, isFeatured, onClick)
        Spacer(Modifier.height(16.dp))
        StoreInfoRow(uiStore, titleRes)
        Spacer(Modifier.height(16.dp))

        // The else branch above yields "", so an open, non-busy store that is not closing soon
        // shows no banner.
        if (statusMessage.isNotEmpty()) {
            Banner(
                headline = statusMessage,
                type = BannerProperties.Type.Negative
            )
        }
    }
}

@Composable
fun StoreNameWithLogo(
    restaurant: UiRestaurant,
    cuisinesText: String,
    isFeatured: Boolean? = null,
    onClick: (() -> Unit)? = null,
) {
    Row (
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The column fills the row width and centers its children, so the logo, name row and
        // cuisine line are all horizontally centered.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RestaurantLogo(
                size = 58.dp,
                restaurant.logo,
                restaurant.isNew,
                restaurant.isNowWorking,
                restaurant.isSoon,
                restaurant.isBusy,
                isFeatured,
                onClick = onClick
            )
            Row (
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                Text(
                    text = restaurant.name,
                    color = MenuThemeColors.primaryContentColor(EvolvTheme),
                    textAlign = TextAlign.Center,
                    style = EvolvTheme.typography.heading.xSmall
                )
                // The prime badge sits after the name in the same row, separated by the theme's
                // bee spacing.
                if (restaurant.isPrime) {
                    FendevikImage(
                        modifier = Modifier.padding(start = EvolvTheme.spacing.bee),
                        imageRes = net.fendevik.core.ui.R.drawable.ic_fendevik_prime,
                    )
                }
            }

            if (restaurant.cuisines.isNotEmpty()) {
                Text(
                    text = cuisinesText,
                    color = EvolvTheme.colors.content.secondary.default,
                    textAlign = TextAlign.Center,
                    style = EvolvTheme.typography.paragraph.xSmall.regular
                )
            }
        }
        Spacer(Modifier.weight(1f))
    }
}

@Composable
fun StoreInfoRow(restaurant: UiRestaurant, titleRes: Int) {
    // Horizontal scrolling lets the chips run past the screen width; the Center arrangement only
    // matters when they all fit.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Distance is always shown and comes first, so it has no divider before it. Locale.ENGLISH
        // keeps a dot as the decimal separator whatever the device locale, and %.1f keeps one
        // decimal, e.g. 3.0 becomes "3.0" before it is placed into the km string.
        InfoText(
            stringResource(R.string.km, String.format(Locale.ENGLISH, "%.1f", restaurant.distance)),
            stringResource(R.string.distance)
        )

        // The call order here is the left-to-right order of the chips.
        StoreNextAvailableInfo(restaurant.nextAvailableTime, titleRes)
        StoreMinOrderInfo(restaurant.formattedMinimumOrder,restaurant.minimumOrder)
        StoreScheduleInfo(restaurant.scheduleEnabled)
        StorePickupInfo(restaurant.pickupEnabled)
        // The Tamara chip shows when any tag has both the PAYMENT_METHOD type and the TAMARA
        // subtype.
        TamaraInfo(restaurant.tags.any { it.tagType == TagType.PAYMENT_METHOD && it.tagSubType == TagSubType.TAMARA })
    }
}

@Composable
fun InfoText(title: String?, subtitle: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A null title renders only the subtitle; an empty string still lays out an empty Text.
        title?.let {
            Text(
                text = it,
                color = MenuThemeColors.primaryContentColor(EvolvTheme),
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
 * Draws a 30 dp tall vertical line. The 20 dp horizontal padding lives in the default modifier, so
 * a caller passing its own modifier loses that spacing unless it adds it back.
 */
@Composable
fun VerticalDivider(
    modifier: Modifier = Modifier.padding(horizontal = 20.dp),
    width: Dp = 1.dp,
    color: Color = EvolvTheme.colors.border.default,
) {
    Canvas(
        modifier = modifier
            .height(30.dp)
            .width(width)
    ) {
        // The line sits at half the stroke width, so the stroke, which is centered on x, covers
        // exactly 0 to width; e.g. 1 dp at density 2 gives x = 1 px with a 2 px stroke.
        drawLine(
            start = Offset(x = width.toPx() / 2, y = 0f),
            end = Offset(x = width.toPx() / 2, y = size.height),
            color = color,
            strokeWidth = width.toPx()
        )
    }
}


@Composable
fun StoreNextAvailableInfo(nextAvailableTime: String, titleRes: Int) {
    // A coming-soon store shows this chip even with an empty time, in which case the title is ""
    // and only the caption reads.
    if (nextAvailableTime.isNotEmpty() || titleRes == R.string.coming_soon) {
        VerticalDivider()
        InfoText(nextAvailableTime, stringResource(titleRes))
    }
}

@Composable
fun StoreMinOrderInfo(formattedMinimumOrder: String, minimumOrder: Double) {
    // Needs both a non-blank formatted amount and a nonzero raw amount; either a blank string or
    // 0.0 hides the chip.
    if (formattedMinimumOrder.isNotBlank() && minimumOrder != 0.0) {
        VerticalDivider()
        InfoText(formattedMinimumOrder, stringResource(R.string.min_order))
    }
}

@Composable
fun StoreScheduleInfo(scheduleEnabled: Boolean) {
    if (scheduleEnabled) {
        VerticalDivider()
        // The support string is the bold title and the scheduling string is the caption beneath
        // it.
        InfoText(stringResource(R.string.support), stringResource(R.string.scheduling))
    }
}
@Composable
fun TamaraInfo(isTamaraAvailable: Boolean) {
    if (isTamaraAvailable) {
        VerticalDivider()
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The Tamara logo takes the place of a title text and is drawn at a fixed 50 by 20 dp.
            FendevikImage(Modifier.size(50.dp, 20.dp), R.drawable.ic_tamara)
            Text(
                text = stringResource(R.string.available),
                color = EvolvTheme.colors.content.tertiary.default,
                textAlign = TextAlign.Center,
                style = EvolvTheme.typography.paragraph.xSmall.regular
            )
        }
    }
}

@Composable
fun StorePickupInfo(pickupEnabled: Boolean) {
    if (pickupEnabled) {
        VerticalDivider()
        // Uses the same "available" caption as the Tamara chip, with pick_up as the title.
        InfoText(stringResource(R.string.pick_up), stringResource(R.string.available))
    }
}
