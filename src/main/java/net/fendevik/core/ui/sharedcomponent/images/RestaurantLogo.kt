package net.fendevik.core.ui.sharedcomponent.images

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.badge.Badge
import com.fendevik.evolv.components.badge.BadgeProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.R

/**
 * RestaurantLogo composable displays a restaurant logo image
 * with optional overlays such as "Closed", "Soon", or "New" labels.
 *
 * @param size The size of the logo image.
 * @param logoUrl The URL of the restaurant logo image.
 * @param isNew A flag indicating if the restaurant is new.
 * @param isOpen A flag indicating if the restaurant is currently open.
 * @param isComingSoon A flag indicating if the restaurant is coming soon.
 * @param isBusy A flag indicating if the restaurant is busy.
 * @param isStory A flag indicating if the restaurant has a story (optional).
 * @param scale The scale mode for the image (default is Fit).
 * @param onClick A callback function to be invoked when the logo is clicked (optional).
 */
@Composable
fun RestaurantLogo(
    size: Dp,
    logoUrl: String,
    isNew: Boolean,
    isOpen: Boolean,
    isComingSoon: Boolean,
    isBusy: Boolean,
    isStory: Boolean? = null,
    scale: ContentScale = ContentScale.Fit,
    onClick: (() -> Unit)? = null
) {
    // The image is placed first so the overlay, drawn later in the same Box, sits on top of it; a
    // null isStory becomes false for the overlay so its clip matches the plain logo's shape.
    Box(
        modifier = Modifier
            .size(size),
        contentAlignment = Alignment.TopStart
    ) {
        /* ---------- Base Image ---------- */
        Image(
            size = size,
            logoUrl = logoUrl,
            isStory = isStory,
            scale = scale,
            onClick = onClick
        )

        /* ---------- Overlays ---------- */
        SpecialLabelOverlay(
            isNew = isNew,
            isOpen = isOpen,
            isComingSoon = isComingSoon,
            isBusy = isBusy,
            isStory = isStory != null
        )
    }
}

/**
 * Image composable displays the restaurant logo, as a story image when
 * [isStory] is set and as a plain bordered logo otherwise.
 *
 * @param size The size of the logo image.
 * @param logoUrl The URL of the restaurant logo image.
 * @param isStory A flag indicating if the restaurant has a story (optional).
 * @param scale The scale mode for the story image.
 * @param onClick A callback function to be invoked when the story logo is clicked (optional).
 */
@Composable
fun Image(
    size: Dp,
    logoUrl: String,
    isStory: Boolean?,
    scale: ContentScale,
    onClick: (() -> Unit)?
) {
    // isStory has three states: null draws the plain bordered logo, while true or false both draw
    // a story image with the value passed as isViewed. Only the story branch uses scale and
    // onClick; the plain logo is always Fit and not clickable.
    when (isStory) {
        null -> {
            /* ---------- Normal Logo ---------- */
            FendevikRemoteImage(
                modifier = Modifier
                    .size(size)
                    .clip(EvolvTheme.shapes.neptune)
                    .border(
                        width = 0.3.dp,
                        color = EvolvTheme.colors.border.default,
                        shape = EvolvTheme.shapes.neptune
                    ),
                imageUrl = logoUrl,
                errorRes = R.drawable.ic_image_error,
                placeholderRes = R.drawable.ic_image_placeholder,
                scale = ContentScale.Fit
            )
        }

        else -> {
            /* ---------- Story Logo ---------- */
            StoryImage(
                modifier =
                    Modifier
                        .size(size)
                        .clip(EvolvTheme.shapes.sun),
                imageUrl = logoUrl,
                isStatic = isStory,
                errorRes = R.drawable.ic_image_error,
                placeholderRes = R.drawable.ic_image_placeholder,
                scale = scale,
                onClick = onClick
            )
        }
    }
}

/**
 * SpecialLabelOverlay composable displays special labels over
 * the restaurant logo based on its status.
 *
 * @param isNew A flag indicating if the restaurant is new.
 * @param isOpen A flag indicating if the restaurant is currently open.
 * @param isComingSoon A flag indicating if the restaurant is coming soon.
 * @param isBusy A flag indicating if the restaurant is busy.
 * @param isStory A flag indicating if the restaurant has a story.
 */
@Composable
fun SpecialLabelOverlay(
    isNew: Boolean,
    isOpen: Boolean,
    isComingSoon: Boolean,
    isBusy: Boolean,
    isStory: Boolean
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        /* ---------- Closed / Soon / Busy ---------- */
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(if (isStory) EvolvTheme.shapes.sun else EvolvTheme.shapes.neptune),
            contentAlignment = Alignment.TopStart
        ) {
            // The first matching branch wins, so the labels have a fixed precedence. Closed and
            // not coming soon shows "Closed". Coming soon shows "Soon" whether or not the
            // restaurant is open. Busy shows only when open and not coming soon. Open, not coming
            // soon and not busy shows no label.
            when {
                !isOpen && !isComingSoon -> {
                    GrayscaleLabelOverlay(
                        stringResource(R.string.label_closed)
                    )
                }

                isComingSoon -> {
                    GrayscaleLabelOverlay(
                        stringResource(R.string.label_soon)
                    )
                }

                isBusy -> {
                    GrayscaleLabelOverlay(
                        stringResource(R.string.lbl_busy)
                    )
                }
            }
        }
        // The badge sits outside the clipped Box, so the logo shape does not clip it. It is drawn
        // after the gray label, so it stays on top and still shows on closed, coming soon or busy
        // logos.
        if (isNew) {
            Box(modifier = Modifier.align(Alignment.TopStart)) {
                Badge(
                    text = stringResource(R.string.label_new),
                    size = BadgeProperties.Size.XSmall,
                    hierarchy = BadgeProperties.Hierarchy.Secondary,
                    style = BadgeProperties.Style.Yellow,
                )
            }
        }
    }
}

@Composable
fun GrayscaleLabelOverlay(
    text: String
) {
    // Fills the whole parent with 70% opaque gray, dimming the logo underneath while the label
    // stays readable.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = Color.Gray.copy(alpha = 0.7f),
                shape = RoundedCornerShape(4.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = EvolvTheme.colors.content.onColor,
            textAlign = TextAlign.Center,
            style = EvolvTheme.typography.paragraph.xSmall.emphasized
        )
    }
}
