/*
 * Home-screen views and helpers built in Compose. Most error and empty states wrap ErrorView with
 * one image and string resources, and RestaurantsListErrorView picks among them by the HomeError
 * subtype. LocationNotEnabledView lays out a prompt with two actions, and parseHexColor turns an
 * RGB hex string into an opaque Color. LottieTabIcon plays a tab icon's animation once each time
 * the tab becomes selected and shows a spinner until the composition has loaded.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimation
import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.extensions.ErrorView
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage

@Composable
fun NoInternetView(onRetry: () -> Unit) = ErrorView(imageRes = R.drawable.ic_no_internet,
    title = stringResource(R.string.lbl_no_internet),
    subtitle = stringResource(R.string.lbl_no_internet_message),
    onRetry = onRetry)

/**
 * This uses the same general-error image as NoRestaurantsView but adds a retry action and
 * different texts.
 */
@Composable
fun ServerErrorView(onRetry: () -> Unit) = ErrorView(imageRes = R.drawable.ic_general_error,
    title = stringResource(R.string.ALERT),
    subtitle = stringResource(R.string.msg_try_again),
    onRetry = onRetry)

/**
 * This view has no title, only the image and message.
 */
@Composable
fun NoResultsView() = ErrorView(imageRes = R.drawable.ic_searchempty,
    subtitle = stringResource(R.string.lbl_no_result))

/**
 * No onRetry is passed, so ErrorView gets no retry callback from here.
 */
@Composable
fun NoRestaurantsView() = ErrorView(imageRes = R.drawable.ic_general_error,
    title = stringResource(R.string.lbl_error),
    subtitle = stringResource(R.string.msg_no_restaurants_now))

@Composable
fun LocationNotSupportedView() = ErrorView(imageRes = R.drawable.ic_not_supported_location,
    title = stringResource(R.string.lbl_unsupported_location),
    subtitle = stringResource(R.string.lbl_no_restaurants))

@Composable
fun RestaurantsListErrorView(homeError: HomeError,
                             onDismiss: () -> Unit = {},
                             onRetry: () -> Unit) {
    // onRetry is passed only to the network and server views, and onDismiss only to FendevikError.
    // The other cases offer no action.
    when (homeError) {
        is LocationUnsupportedError -> LocationNotSupportedView()
        is NoRestaurantsError -> NoRestaurantsView()
        is NoInternetError -> NoInternetView(onRetry)
        is ServerError -> ServerErrorView(onRetry)
        is FendevikFailure -> homeError.error?.let {
            // A FendevikFailure whose error is null draws nothing at all, leaving the slot empty.
            FendevikError(error = it, onDismiss = onDismiss)
        }
    }
}

/**
 * Both callbacks default to no-ops, so a caller that passes neither gets two buttons that do
 * nothing when tapped.
 */
@Composable
fun LocationNotEnabledView(modifier: Modifier = Modifier,
                           onAllowLocation: () -> Unit = {},
                           onSelectManually: () -> Unit = {}) {
    // The background comes before padding, so it also fills the horizontal padding.
    // wrapContentHeight after fillMaxSize centres the content block vertically on the full screen.
    Column(modifier = modifier
        .fillMaxSize()
        .background(color = EvolvTheme.colors.surface.primary.default)
        .padding(horizontal = EvolvTheme.spacing.cat)
        .wrapContentHeight(align = Alignment.CenterVertically),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        FendevikImage(imageRes = R.drawable.ic_location_pin)
        Spacer(modifier = Modifier.height(height = 16.dp))

        Text(text = stringResource(R.string.lbl_location_disabled),
            color = EvolvTheme.colors.content.primary.default,
            style = EvolvTheme.typography.heading.medium,
            textAlign = TextAlign.Center)

        Spacer(modifier = Modifier.height(height = 8.dp))

        Text(text = stringResource(R.string.lbl_location_disabled_message),
            color = EvolvTheme.colors.content.tertiary.default,
            textAlign = TextAlign.Center,
            style = EvolvTheme.typography.paragraph.medium.regular)
        Spacer(modifier = Modifier.height(height = EvolvTheme.spacing.whale))

        // isLoading is fixed to false, so this button never shows a loading state, even while a
        // permission request is pending.
        PrimaryButton(text = stringResource(R.string.lbl_allow_location),
            onClick = onAllowLocation,
            modifier = Modifier.fillMaxWidth(),
            isLoading = false)

        Spacer(modifier = Modifier.height(height = EvolvTheme.spacing.butterfly))

        Button(onClick = onSelectManually,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.lbl_select_manually),
            style = ButtonProperties.Style.Tertiary,
            size = ButtonProperties.Size.Medium)
    }
}

/**
 * The input must be exactly six hex digits with no leading '#'. For example, "1A2B3C" becomes
 * "FF1A2B3C", which parses to 0xFF1A2B3C. A '#' or any other non-hex character makes toLong throw
 * NumberFormatException.
 */
fun parseHexColor(hex: String): Color {
    // The hex string is RGB only; a fully opaque alpha is prepended
    val argb = "FF$hex".toLong(16)
    // Color(Long) reads the value as 0xAARRGGBB, so the prepended FF gives full alpha.
    return Color(argb)
}

/**
 * The caller owns animatable, so its progress survives recomposition and is shared with anything
 * else that drives it.
 */
@Composable
fun LottieTabIcon(modifier: Modifier = Modifier,
                  restartFlag: Boolean? = null,
                  composition: LottieComposition?,
                  animatable: LottieAnimatable,
                  isSelected: Boolean = false) {

    // Keying on restartFlag lets a caller replay the animation just by flipping it. Keying on
    // composition means a tab selected before the animation loaded starts playing once it arrives.
    LaunchedEffect(restartFlag, composition, isSelected) {
        if (isSelected) {
            if (composition != null) {
                // Starting at progress 0 with continueFromPreviousAnimate false restarts the clip
                // from its first frame on every relaunch. With iterations set to 1, it then stops
                // on the last frame.
                animatable.animate(composition,
                    initialProgress = 0f,
                    iterations = 1,
                    continueFromPreviousAnimate = false)
            }
        } else {
            // Rewinding on deselect makes the next selection play from the first frame.
            animatable.snapTo(progress = 0f)
        }
    }

    if (composition != null) {
        // Progress is passed as a lambda, so animatable.progress is read only when a frame is
        // drawn rather than during composition.
        LottieAnimation(composition = composition,
            progress = { animatable.progress },
            modifier = modifier)
    } else {
        // Fallback content while loading
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            // The spinner is 24 dp with a 2 dp stroke and is centred within whatever size the
            // caller's modifier gives the box.
            CircularProgressIndicator(modifier = Modifier.size(size = 24.dp), strokeWidth = 2.dp)
        }
    }
}
