/*
 * Composables that draw the overlay of a reel: a centred play button, a like and share column, a
 * double-tap heart burst, a drifting logo watermark and a footer with restaurant logo, title,
 * expandable description and action items. Each takes plain values and callbacks from its caller,
 * and clicks go back only through those lambdas or through reelAction. Boolean flags such as
 * showLike, showLikeAnimation and showWaterMark make the matching composable emit nothing when
 * false. SideItems stacks LikeButton over ShareButton. ReelFooter builds its text through the
 * private localizeText, which turns nullable English and Arabic strings into one display string.
 */
package net.fendevik.feature.reels

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.extensions.Space
import net.fendevik.core.ui.language.extensions.localizeText
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage
import net.fendevik.core.ui.sharedcomponent.text.ExpandableText
import net.fendevik.feature.reels.presentation.data.reels.ReelAction

/**
 * Declared on BoxScope so it can centre itself with align. The icon springs in from 1.5x scale
 * with a bouncy spring and shrinks to zero over 150 ms when showIcon turns false.
 */
@Composable
fun BoxScope.ReelPlayButton(modifier: Modifier = Modifier, showIcon: Boolean) {
    AnimatedVisibility(
        modifier = modifier.align(Alignment.Center),
        visible = showIcon,
        enter = scaleIn(
            animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy),
            initialScale = 1.5f
        ),
        exit = scaleOut(
            animationSpec = tween(durationMillis = 150),
            targetScale = 0f
        )
    ) {
        with(PlayIconLambda) { PlayIcon() }
    }
}


/**
 * The heart sits in a fixed 38dp tap area whose size never changes, so only the drawn icon pulses.
 * The count Text is emitted after the Box, so its placement depends on the caller's layout; inside
 * SideItems' Column it lands below the heart.
 */
@Composable
fun LikeButton(showLike: Boolean, liked: Boolean, likeCount: String, onLikedClicked: () -> Unit) {
    if (!showLike) return
    val iconSize = 38.dp
    val minGlowSize = 24.dp
    val halfGlowSize = 26.dp
    val maxGlowSize = 32.dp
    // Each change of liked plays the same keyframe path: about 24dp at 50 ms, 38dp (the full box)
    // at 190 ms and 26dp at 330 ms. The animation ends at its target by 400 ms, which is 32dp when
    // liked and 31dp otherwise.
    val glowSize by animateDpAsState(
        targetValue = if (liked) maxGlowSize else 31.dp,
        animationSpec = keyframes {
            durationMillis = 400
            minGlowSize at 50
            iconSize at 190
            halfGlowSize at 330
            maxGlowSize at 400 using FastOutLinearInEasing
        })
    // The interaction source is remembered so it survives recomposition, and indication is null so
    // a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .size(iconSize)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onLikedClicked),
        contentAlignment = Alignment.Center
    ) {
        // This val shadows the Boolean parameter with the tint colour: accent when liked, primary
        // otherwise.
        val liked = if (liked) EvolvTheme.colors.surface.accent.default
        else EvolvTheme.colors.surface.primary.default
        Icon(
            modifier = Modifier
                .size(glowSize),
            painter = painterResource(id = R.drawable.ic_heart),
            contentDescription = null,
            tint = liked
        )
    }
    Text(
        text = likeCount,
        style = EvolvTheme.typography.label.small,
        color = EvolvTheme.colors.content.onColor
    )
}


/**
 * likeCount is shown as its plain toString form, so 1500 appears as "1500". The share label is
 * read from string resources here before it is passed down.
 */
@Composable
fun SideItems(
    modifier: Modifier,
    showLike: Boolean,
    liked: Boolean,
    likeCount: Int,
    onShareClicked: () -> Unit,
    onLikedClicked: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LikeButton(showLike, liked, likeCount.toString(), onLikedClicked)
        Space(EvolvTheme.spacing.cat)
        val share = stringResource(R.string.share)
        ShareButton(share, { onShareClicked() })
        Space(0.25f)
    }
}

/**
 * Unlike LikeButton, the whole column is clickable with the default indication. Color.Unspecified
 * leaves the drawable's own colours untinted.
 */
@Composable
fun ShareButton(share: String, onShareClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable {
            onShareClick()
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_share_reels),
            contentDescription = null,
            modifier = Modifier.size(EvolvTheme.iconSizes.deer),
            tint = Color.Unspecified
        )
        Text(
            text = share,
            style = EvolvTheme.typography.label.small,
            color = EvolvTheme.colors.content.onColor
        )
    }
}

/**
 * doubleTapState.first is the tap position in pixels and second drives visibility. The whole
 * Triple is passed on to LikeAnimationOverlayContent. When showLikeAnimation is false the function
 * returns at once, so the exit animation plays only while that flag stays true and second turns
 * false.
 */
@Composable
fun LikeAnimationOverlay(
    showLikeAnimation: Boolean,
    doubleTapState: Triple<Offset, Boolean, Float>
) {
    if (!showLikeAnimation) return

    val density = LocalDensity.current
    val animationIconSize = 90.dp

    // Centers the icon on the tap position when one is known
    val modifier = if (doubleTapState.first != Offset.Unspecified) {
        // The pixel position is turned into dp and shifted back by half the 90dp icon. For
        // example, a tap at (300px, 600px) at density 2 becomes (150dp, 300dp), which gives an
        // offset of (105dp, 255dp).
        with(density) {
            Modifier.offset(
                x = doubleTapState.first.x.toDp() - animationIconSize / 2,
                y = doubleTapState.first.y.toDp() - animationIconSize / 2
            )
        }
    } else Modifier

    // On exit, three 600 ms animations run together: the icon grows to 1.35x, fades out and slides
    // by the default vertical amount.
    AnimatedVisibility(
        visible = doubleTapState.second,
        modifier = modifier,
        enter = scaleIn(
            animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy),
            initialScale = 1.2f
        ),
        exit = scaleOut(
            animationSpec = tween(durationMillis = 600),
            targetScale = 1.35f
        ) + fadeOut(
            animationSpec = tween(durationMillis = 600),
            targetAlpha = 0f
        ) + slideOutVertically(
            animationSpec = tween(durationMillis = 600)
        )
    ) {
        LikeAnimationOverlayContent(animationIconSize, doubleTapState)
    }
}

/**
 * The logo's target position lives in two state holders that start at 80dp each, and
 * randomOffsetAnimator writes new targets into them. animateDpAsState glides between successive
 * targets.
 */
@Composable
fun ReelsWaterMark(showWaterMark: Boolean) {
    if (!showWaterMark) return
    val maxWidth = LocalConfiguration.current.screenWidthDp.dp
    val maxHeight = LocalConfiguration.current.screenHeightDp.dp
    val imageSize = 80.dp
    val padding = 20.dp

    // The x bound leaves room for two image widths. On a 360dp wide screen this is 200dp. The y
    // bound is half the screen height less 20dp, so an 800dp tall screen gives 380dp.
    val maxXOffset = maxWidth - imageSize - imageSize
    val maxYOffset = (maxHeight / 2) - padding

    val xOffsetDp = remember { mutableStateOf(imageSize) }
    val yOffsetDp = remember { mutableStateOf(imageSize) }

    val animatedXDp by animateDpAsState(targetValue = xOffsetDp.value, label = "x animation")
    val animatedYDp by animateDpAsState(targetValue = yOffsetDp.value, label = "y animation")

    // Keyed on Unit, so the animator starts once when the watermark enters composition. It is not
    // restarted when the bounds change, for example on rotation.
    LaunchedEffect(Unit) {
        randomOffsetAnimator(imageSize.value, maxXOffset.value, maxYOffset.value, xOffsetDp, yOffsetDp)
    }

    Image(
        modifier = Modifier
            .offset {
                IntOffset(
                    x = animatedXDp.roundToPx(),
                    y = animatedYDp.roundToPx()
                )
            }
            .width(imageSize)
            .height(padding),
        imageVector = ImageVector.vectorResource(id = net.fendevik.core.ui.R.drawable.fendevik_logo_white),
        contentDescription = null
    )
}

/**
 * The footer is a bottom-aligned column. It holds a row with the logo beside the title and
 * description, then the reel's action items, then trailing space. Text is chosen through the
 * private localizeText below.
 */
@Composable
fun ReelFooter(
    modifier: Modifier,
    reel: UIReel,
    reelAction: (ReelAction) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bird)
        ) {
            RestaurantImage(reel.restaurantLogo)
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Title(localizeText(reel.titleEn, reel.titleAr))
                Space(EvolvTheme.spacing.bee)
                Description(localizeText(reel.descriptionEn, reel.descriptionAr))
            }
        }
        Space(EvolvTheme.spacing.frog)
        ReelActionItemContent(
            reel,
            reelAction
        )
        Space(EvolvTheme.spacing.wolf)
    }
}

/**
 * The text takes 85% of the width, and ExpandableText adds the "see more" label.
 */
@Composable
fun Description(description: String) {
    ExpandableText(
        modifier = Modifier.fillMaxWidth(0.85f),
        text = description,
        textStyle = EvolvTheme.typography.label.small.copy(color = EvolvTheme.colors.content.onColor),
        showMoreText = stringResource(R.string.see_more),
    )
}

@Composable
fun Title(title: String) {
    Text(
        text = title,
        color = EvolvTheme.colors.content.onColor,
        style = EvolvTheme.typography.label.large
    )
}

/**
 * A null logo emits nothing, so the footer row then holds only the text column. A logo that is
 * present is cropped into a 70dp square with 8dp corners.
 */
@Composable
fun RestaurantImage(restaurantLogo: String?) {
    restaurantLogo ?: return
    FendevikRemoteImage(
        modifier = Modifier
            .size(70.dp)
            .clip(RoundedCornerShape(8.dp)),
        imageUrl = restaurantLogo,
        scale = ContentScale.Crop
    )

}

/**
 * This calls the context-taking localizeText overload. If that returns null, it falls back to the
 * Arabic text, then the English text, and finally the empty string when both are null.
 */
@Composable
private fun localizeText(
    textEn: String?,
    textAr: String?,
): String {
    return localizeText(LocalContext.current, textEn, textAr) ?: textAr
    ?: textEn ?: ""
}
