/*
 * Loads remote images in Compose through Coil's AsyncImage, showing drawable painters while
 * loading and on failure, and offers circular and story-ring variants on top of it. Each overload
 * without an imageLoader takes Coil's loader for the current context and forwards to the overload
 * that takes one, so every request ends in the single AsyncImage call. The rounded variant borders
 * and clips its caller's modifier to a circle. StoryImage sizes a box to the image plus a border
 * on each side, draws the image inside it and paints a gradient ring over it that spins only when
 * isStatic is false.
 */
package net.fendevik.core.ui.sharedcomponent.images

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.Coil
import coil.ImageLoader
import coil.compose.AsyncImage

import net.fendevik.core.ui.R

/**
 * Every other composable here ends up in this one; contentDescription is null, so accessibility
 * services get no text for the image.
 */
@Composable
fun FendevikRemoteImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    @DrawableRes errorRes: Int? = R.drawable.ic_image_error,
    @DrawableRes placeholderRes: Int? = R.drawable.ic_image_placeholder,
    scale: ContentScale = ContentScale.FillWidth,
    imageLoader: ImageLoader,
) {
    // A null resource id gives a null painter, so AsyncImage draws nothing for that state instead
    // of a drawable.
    val placeholderPainter = placeholderRes?.let { painterResource(it) }
    val errorPainter = errorRes?.let { painterResource(it) }

    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        imageLoader = imageLoader,
        modifier = modifier,
        placeholder = placeholderPainter,
        error = errorPainter,
        contentScale = scale,
    )
}

@Composable
fun FendevikRemoteImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    @DrawableRes errorRes: Int? = R.drawable.ic_image_error,
    @DrawableRes placeholderRes: Int? = R.drawable.ic_image_placeholder,
    scale: ContentScale = ContentScale.FillWidth,
) {
    // Coil.imageLoader returns the loader Coil holds for the app, so calls through this overload
    // share its caches.
    val imageLoader = Coil.imageLoader(LocalContext.current)
    FendevikRemoteImage(
        modifier = modifier,
        imageUrl = imageUrl,
        errorRes = errorRes,
        placeholderRes = placeholderRes,
        scale = scale,
        imageLoader = imageLoader,
    )
}

@Composable
fun FendevikRemoteRoundedImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    borderWidth: Dp = 0.dp,
    borderColor: Color = Color.Transparent,
    @DrawableRes errorRes: Int? = R.drawable.ic_image_error,
    @DrawableRes placeholderRes: Int? = R.drawable.ic_image_placeholder,
    scale: ContentScale = ContentScale.FillWidth,
    imageLoader: ImageLoader,
) {
    // The border comes before the clip in the chain, so the clip shapes the image drawn after it;
    // with the defaults of 0.dp and Transparent no visible border is drawn.
    FendevikRemoteImage(
        modifier = modifier
            .border(BorderStroke(borderWidth, borderColor), CircleShape)
            .clip(CircleShape),
        imageUrl = imageUrl,
        errorRes = errorRes,
        placeholderRes = placeholderRes,
        scale = scale,
        imageLoader = imageLoader,
    )
}

@Composable
fun FendevikRemoteRoundedImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    borderWidth: Dp = 0.dp,
    borderColor: Color = Color.Transparent,
    @DrawableRes errorRes: Int? = R.drawable.ic_image_error,
    @DrawableRes placeholderRes: Int? = R.drawable.ic_image_placeholder,
    scale: ContentScale = ContentScale.FillWidth,
) {
    // Same circle treatment as above, but the loader comes from the overload that looks it up from
    // the context.
    FendevikRemoteImage(
        modifier = modifier
            .border(BorderStroke(borderWidth, borderColor), CircleShape)
            .clip(CircleShape),
        imageUrl = imageUrl,
        errorRes = errorRes,
        placeholderRes = placeholderRes,
        scale = scale
    )
}

@Composable
fun StoryImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    isStatic: Boolean,
    @DrawableRes errorRes: Int? = R.drawable.ic_image_error,
    @DrawableRes placeholderRes: Int? = R.drawable.ic_image_placeholder,
    scale: ContentScale = ContentScale.FillWidth,
    borderWidth: Dp = 4.dp,
    imageSize: Dp = 64.dp,
    animationDurationMillis: Int = 2000,
    onClick: (() -> Unit)? = null,
) {
    // The box leaves room for the ring on both sides: with defaults, 4.dp * 2 + 64.dp gives 72.dp.
    val totalSize = borderWidth * 2 + imageSize

    // Both branches yield a State<Float>, so the layer below reads its rotation the same way; the
    // static branch holds it at 0 degrees.
    val borderRotation: State<Float> = if (isStatic) {
        remember { mutableFloatStateOf(0f) }
    } else {
        val transition = rememberInfiniteTransition(label = "rotation")
        // Linear easing with Restart turns at constant speed and jumps from 360 back to 0, the
        // same angle, so the spin has no visible jump; 2000 ms gives 180 degrees per second.
        transition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = animationDurationMillis, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "borderRotation"
        )
    }

    // The image fills the whole totalSize box, not just imageSize, so the ring drawn later lies
    // over its outer edge.
    Box(
        modifier = modifier
            .size(totalSize),
        contentAlignment = Alignment.Center
    ) {
        // Image in the center
        FendevikRemoteImage(
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape)
                .clickable(onClick != null) { onClick?.invoke() },
            imageUrl = imageUrl,
            errorRes = errorRes,
            placeholderRes = placeholderRes,
            scale = scale
        )

        // Rotation is set inside the graphicsLayer block around the layer's centre, so the angle
        // is read while drawing.
        Box(
            modifier = Modifier
                .size(totalSize)
                .graphicsLayer { rotationZ = borderRotation.value },
            contentAlignment = Alignment.TopStart,
        ) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Define the colors based on the static flag
                val colors = if (isStatic) {
                    // Two equal stops give a plain gray ring, which looks the same at any angle.
                    listOf(Color.LightGray, Color.LightGray)
                } else {
                    // Magenta is both first and last stop, so the sweep ends on the colour it
                    // starts with and leaves no seam.
                    listOf(
                        Color.Magenta, Color.Yellow, Color.Red, Color.Magenta
                    )
                }

                // The stroke is centred on a radius of half the canvas's smaller side, so half of
                // borderWidth falls inside the box edge over the image and half outside it.
                drawCircle(
                    brush = Brush.sweepGradient(colors),
                    style = Stroke(width = borderWidth.toPx())
                )
            }
        }
    }
}
