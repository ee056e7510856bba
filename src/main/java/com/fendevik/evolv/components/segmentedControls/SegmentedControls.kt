/*
 * Draws a segmented control: a clipped, padded container holding a sliding indicator behind a row
 * of controls supplied by the caller. SegmentedControls animates a float factor toward
 * selectedIndex and multiplies it by one indicator width plus the item spacing to get the
 * indicator's pixel offset. Control is a fixed-size clickable box whose icon tint animates between
 * the selected and unselected colours. Selection is not shared between the two, so the caller must
 * keep selectedIndex and each Control's selected flag in step.
 */
package com.fendevik.evolv.components.segmentedControls

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.surface
import kotlinx.coroutines.launch

@Composable
public fun SegmentedControls(
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    controls: @Composable RowScope.() -> Unit
) {
    // Remembered once and started at the initial index, so the indicator first appears in place
    // without animating; later changes of selectedIndex move it rather than reset it.
    val indicatorOffsetFactor = remember { Animatable(selectedIndex.toFloat()) }
    
    val coroutineScope = rememberCoroutineScope()
    // Runs again whenever selectedIndex changes; a new animateTo replaces a running one, so a
    // quick second tap turns the indicator from wherever it currently is.
    LaunchedEffect(key1 = selectedIndex) {
        coroutineScope.launch {
            indicatorOffsetFactor.animateTo(
                targetValue = selectedIndex.toFloat(),
                animationSpec = SegmentedControlsProperties.IndicatorAnimationSpec
            )
        }
    }
    
    // One step of the indicator: its width plus the spacing between controls, in pixels.
    val indicatorOffsetIncrement = with(LocalDensity.current) {
        SegmentedControlsProperties.IndicatorSize.width.toPx() +
                SegmentedControlsProperties.ControlsItemSpacing.toPx() }
    
    // A factor between indices gives an in-between position: with a 40px indicator and 8px
    // spacing, a factor of 1.5 gives 1.5 × 48 = 72px.
    val indicatorOffset = indicatorOffsetFactor.value * indicatorOffsetIncrement
    Box(
        modifier = modifier
            .clip(SegmentedControlsProperties.Shape)
            .background(SegmentedControlsProperties.Colors.containerColor)
            .padding(SegmentedControlsProperties.ContainerContentPadding)
    ) {
        // The offset is measured from the padded start of the container, so it lines up with the
        // controls only when each control is as wide as IndicatorSize.
        Indicator(modifier = Modifier.offset { IntOffset(indicatorOffset.toInt(), 0) })
        // Declared after the indicator so the controls draw on top of it, and spaced by the same
        // amount used in the offset step.
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.spacedBy(SegmentedControlsProperties.ControlsItemSpacing),
            verticalAlignment = Alignment.Top
        ) {
            controls()
        }
    }
}

@Composable
public fun Control(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter
) {
    val iconColor by animateColorAsState(
        targetValue = SegmentedControlsProperties.iconColor(selected),
        animationSpec = SegmentedControlsProperties.IconAnimationSpec,
        label = "icon animation"
    )
    Box(
        modifier = modifier
            .size(SegmentedControlsProperties.ControlSize)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        ControlIcon(icon = icon, iconColor = iconColor)
    }
}

@Composable
private fun Indicator(modifier: Modifier) {
    // Converted to pixels because the surface modifier takes its elevation as a float.
    val elevationPx = with(LocalDensity.current) { SegmentedControlsProperties.ControlElevation.toPx() }
    val indicatorSurfaceModifier = modifier
        .size(SegmentedControlsProperties.IndicatorSize)
        .surface(
            shape = SegmentedControlsProperties.IndicatorShape,
            backgroundColor = SegmentedControlsProperties.Colors.indicatorColor,
            border = null,
            elevation = elevationPx
        )
    Box(modifier = indicatorSurfaceModifier)
}

@Composable
private fun ControlIcon(
    icon: Painter,
    iconColor: Color,
) {
    Icon(
        painter = icon,
        contentDescription = "Control icon",
        modifier = Modifier.size(SegmentedControlsProperties.iconSize),
        tint = iconColor
    )
}
