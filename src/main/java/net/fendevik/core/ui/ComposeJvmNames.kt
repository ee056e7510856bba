@file:JvmName("ComposeJvmNames")

package net.fendevik.core.ui

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.Shape

/**
 * Calls from this package's Java files (compiled Compose form) to composables whose JVM names
 * carry a mangled suffix Java cannot spell (ContainerBox-nbWgWpA).
 */
@Composable
fun outlinedContainerBox(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
    colors: TextFieldColors,
    shape: Shape,
) {
    OutlinedTextFieldDefaults.ContainerBox(enabled, isError, interactionSource, colors, shape)
}

/**
 * A slot lambda in compiled form (a Java Function2 of Composer and changed flags) used as the
 * composable slot it is.
 */
@Suppress("UNCHECKED_CAST")
fun Function2<*, *, *>.asComposable(): @Composable () -> Unit = this as @Composable () -> Unit

/**
 * Material3 Icon with its default tint (Icon-ww6aTOc), for this package's Java files.
 */
@Composable
fun iconDefaultTint(imageVector: ImageVector, contentDescription: String?, modifier: Modifier) {
    Icon(imageVector = imageVector, contentDescription = contentDescription, modifier = modifier)
}

/** Modifier.size(dp) (size-3ABfNKs) for this package's Java files. */
@JvmName("sizeDp")
fun sizeDp(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

/** TextAlign.Center, boxed, as the Java files pass it to a nullable TextAlign. */
fun textAlignCenter(): TextAlign? = TextAlign.Center

/** TextOverflow.Ellipsis as its int value. */
@JvmName("textOverflowEllipsis")
fun textOverflowEllipsis(): TextOverflow = TextOverflow.Ellipsis

/** Material3 TopAppBar (TopAppBar-GHTll3U) with the given slots, insets and colours. */
@Composable
fun topAppBar(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    windowInsets: WindowInsets,
    colors: TopAppBarColors,
) {
    TopAppBar(title = title, navigationIcon = navigationIcon, actions = actions, windowInsets = windowInsets, colors = colors)
}

/** Material3 CenterAlignedTopAppBar (CenterAlignedTopAppBar-GHTll3U) with no actions. */
@Composable
fun centerAlignedTopAppBar(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    windowInsets: WindowInsets,
    colors: TopAppBarColors,
) {
    CenterAlignedTopAppBar(title = title, navigationIcon = navigationIcon, windowInsets = windowInsets, colors = colors)
}

/** Material3 IconButton with its defaults, for this package's Java files. */
@Composable
fun iconButton(onClick: () -> Unit, content: @Composable () -> Unit) {
    IconButton(onClick = onClick, content = content)
}

/** Updater.set (set-impl) on a layout node's composer, for this package's Java files. */
fun <T, V> updaterSet(composer: Composer, value: V, block: T.(V) -> Unit) {
    Updater<T>(composer).set(value, block)
}
