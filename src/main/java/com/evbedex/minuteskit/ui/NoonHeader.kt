/*
 * Draws a white top bar with three slots: a left slot holding a back button (or the logo on the
 * home page), a centre logo shown only off the home page, and a right slot with a pill that
 * returns to the host. Whether the page is home is kept in a remembered state, seeded from
 * BackHandler and kept current by a callback that is registered when the bar enters composition
 * and replaced with null when it leaves. Logo and back taps go through the handler returned by
 * MinutesKit.instance.getBackHandler(), while the right pill calls BackHandler.invokeGoBack()
 * directly.
 */
package com.evbedex.minuteskit.ui

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evbedex.minuteskit.MinutesKit
import com.evbedex.minuteskit.R
import com.evbedex.minuteskit.utils.BackHandler

/**
 * Header component with the Minutes branding.
 * Contains a back button (or the logo on the home page) on the left, the logo in the center
 * when not on the home page, and the back-to-host button on the right.
 */
@Composable
fun NoonHeader(modifier: Modifier = Modifier) {
    val instance = MinutesKit.instance
    // Seeded at first composition so the first frame already shows the right layout, before the
    // effect below has run.
    val isHome = remember {
        mutableStateOf(BackHandler.getIsHome())
    }
    // The Unit key runs this once per entry into composition. The state is read again because it
    // may have changed between the remember above and this effect, and the callback writes into
    // the state so the header recomposes.
    DisposableEffect(Unit) {
        isHome.value = BackHandler.getIsHome()
        BackHandler.setOnHomePageStateChangedCallback { value ->
            isHome.value = value
        }
        onDispose {
            BackHandler.setOnHomePageStateChangedCallback(null)
        }
    }
    // Both side boxes take weight 1f, so they split the leftover width equally and the centre logo
    // sits in the middle. For example, a 360dp row less 32dp of padding and a 100dp logo leaves
    // 114dp for each side.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Left: Back Button, or the logo on the home page
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            if (!isHome.value) {
                // The safe call means a tap does nothing when getBackHandler() returns null.
                GlassIconButton(
                    onClick = {
                        instance.getBackHandler()?.handleBackNavigation()
                    }
                ) {
                    // Tint Unspecified draws the drawable in its own colours. The drawable and the
                    // description come from another package's R class.
                    Icon(
                        painter = painterResource(id = com.evbedex.buyerapp.R.drawable.ic_arrow_left),
                        contentDescription = stringResource(id = com.evbedex.buyerapp.R.string.cd_go_back),
                        tint = Color.Unspecified,
                    )
                }
            } else {
                // On the home page the logo moves into the left slot, and tapping it still calls
                // navigateToHome.
                GlassLogoButton(
                    onClick = {
                        instance.getBackHandler()?.navigateToHome()
                    }
                )
            }
        }

        // Center: Logo if not home
        if (!isHome.value) {
            GlassLogoButton(
                onClick = {
                    instance.getBackHandler()?.navigateToHome()
                }
            )
        }

        // Right: Back to Host Button
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The CenterEnd alignment pins the pill to the trailing edge, which is the left side
            // in RTL.
            BackToHostButton()
        }
    }
}

/**
 * Stacks three 32dp boxes in order: a translucent circular fill, a 1dp white border, then the
 * caller's content. Each later box paints over the earlier ones.
 */
@Composable
private fun GlassIconButton(
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    val shape = CircleShape
    val bgColor = Color(0xFF242A34).copy(alpha = 0.05f)
    val border = Color.White.copy(alpha = 0.28f)

    // The click handler is on the outer box, so the whole 32dp square, not just the icon, responds
    // to taps.
    Box(
        modifier = Modifier
            .size(32.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Blur background (SDK >= 31 only, otherwise no blur)
        val blurModifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The blur is chosen only on API 31 and above. Below that, the plain Modifier leaves
            // the fill unblurred.
            Modifier.blur(5.dp)
        } else {
            Modifier
        }

        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(shape)
                .background(bgColor)
                .then(blurModifier)
        )

        // Border
        Box(
            modifier = Modifier
                .size(32.dp)
                .border(1.dp, border, shape)
        )

        // Content
        Box(
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            // With 6dp horizontal and 4dp vertical padding inside the 32dp box, the content gets
            // about 20dp by 24dp.
            content()
        }
    }
}

/**
 * Chooses between two logo drawables by layout direction, so RTL locales get their own artwork.
 */
@Composable
private fun GlassLogoButton(onClick: () -> Unit) {

    // Determine the RTL state from the local composition
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    Box(
        modifier = Modifier
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Fit scales the logo to the 32dp height and keeps its aspect ratio, so its width follows
        // the drawable.
        Image(
            painter = painterResource(id = if (isRtl) R.drawable.minutes_logo_ar else R.drawable.minutest_logo),
            contentDescription = "Brightway Logo",
            modifier = Modifier.height(32.dp),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
private fun BackToHostButton(modifier: Modifier = Modifier) {
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // The label is picked from hard-coded literals by layout direction rather than from string
    // resources.
    val text = if (isRtl) {
        "الرجوع إلى"
    } else {
        "Back to"
    }
    // The font also follows layout direction, with one font resource for RTL text and another for
    // LTR text.
    val fontFamily = if (isRtl) {
        FontFamily(Font(R.font.cairo_regular))
    } else {
        FontFamily(Font(R.font.figtree_regular))
    }
    val glassBg = Color(0xFF242A34).copy(alpha = 0.08f)
    val glassBorder = Color.White.copy(alpha = 0.28f)
    val textColor = Color(0xFF02060C).copy(alpha = 0.92f)

    // remember keeps the same lambda instance across recompositions, so clickable receives an
    // unchanged onClick.
    val onClick = remember {
        {
            BackHandler.invokeGoBack()
        }
    }

    Box(
        modifier = modifier.clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Clipping before the background rounds the fill. A 50dp radius is larger than half the
        // pill's height and is clamped, so both ends are fully round.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(50.dp))
                .background(glassBg),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = text,
                    color = textColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fontFamily
                )
                Image(
                    painter = painterResource(id = R.drawable.jahezlogo_en),
                    contentDescription = "Harborline Logo",
                    modifier = Modifier
                        .width(48.dp)
                        .height(12.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
        // matchParentSize sizes the border to the pill's measured bounds without changing the
        // layout. It is declared last, so it draws over the fill.
        Box(
            modifier = Modifier
                .matchParentSize()
                .border(1.dp, glassBorder, RoundedCornerShape(50.dp))
        )
    }
}
