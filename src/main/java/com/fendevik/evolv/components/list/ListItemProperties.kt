/*
 * Collects the theme-based styling values and option types that a list item is built from. Most
 * values are composable getters, so they read EvolvTheme at call time and can only be read from
 * composable code. The Size and TextStyle enums choose among these values: the private size table
 * and the details text styles are reached only through the extension functions and their wrappers
 * below. Artwork and TrailingContent are sealed hierarchies that describe what goes in the leading
 * and trailing slots.
 */
package com.fendevik.evolv.components.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.checkbox.CheckboxProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

object ListItemProperties {
    val HeadlineTextStyle
        @Composable get() = EvolvTheme.typography.label.medium

    val ArtworkBackgroundColor
        @Composable get() = EvolvTheme.colors.bg.secondary.default

    /**
     * A plain value rather than a composable getter, so the divider is always half a dp whatever
     * the theme.
     */
    internal val DividerThickness = 0.5.dp

    val Colors
        @Composable get() = ListItemColors(
                headlineColor = EvolvTheme.colors.content.primary.default
        )

    /**
     * Circular and multi-image artwork share the theme's sun shape; only rounded artwork uses
     * venus.
     */
    val Shapes
        @Composable get() = ArtworkShapes(
                rounded = EvolvTheme.shapes.venus,
                circular = EvolvTheme.shapes.sun,
                multiImages = EvolvTheme.shapes.sun,
        )

    private val LightDetailsTextStyle
        @Composable get() = EvolvTheme.typography.paragraph.small.regular

    private val BoldDetailsTextStyle
        @Composable get() = EvolvTheme.typography.paragraph.small.emphasized

    /**
     * Private, so callers get sizes only through the Size extensions; regular rounded and circular
     * artwork is 36 dp and tall is 48 dp, while tall multi-image artwork is 32 dp.
     */
    private val Sizes
        @Composable get() = ArtworkSizes(
                icon = EvolvTheme.iconSizes.fox,
                rounded = 36f.dp,
                circular = 36f.dp,
                multiImages = EvolvTheme.iconSizes.fox,
                tallIcon = EvolvTheme.iconSizes.fox,
                tallRounded = 48f.dp,
                tallCircular = 48f.dp,
                tallMultiImages = 32f.dp
        )

    enum class Size { Regular, Tall }

    enum class TextStyle { Light, Bold }

    sealed interface Artwork {
        class Rounded(val artwork: @Composable () -> Unit) : Artwork
        class Icon(val painter: Painter, val tint: Color) : Artwork
        class Circular(val artwork: @Composable () -> Unit) : Artwork
        /**
         * The third artwork is optional, so a group holds either two or three images.
         */
        class MultiImages(
                val firstArtwork: @Composable () -> Unit,
                val secondArtwork: @Composable () -> Unit,
                val thirdArtwork: @Composable (() -> Unit)? = null
        ) : Artwork
    }

    sealed interface TrailingContent {
        class Details(val style: TextStyle = TextStyle.Light, val text: String) : TrailingContent
        class Icon(val painter: Painter, val tint: Color) : TrailingContent
        class IconButton(
                val painter: Painter,
                val enabled: Boolean = true,
                val onClick: () -> Unit
        ) : TrailingContent

        class Button(
                val text: String,
                val enabled: Boolean = true,
                val onClick: () -> Unit
        ) : TrailingContent

        class Checkbox(
                val state: CheckboxProperties.State,
                val enabled: Boolean = true
        ) : TrailingContent

        class RadioButton(
                val selected: Boolean,
                val enabled: Boolean = true
        ) : TrailingContent

        /**
         * The class holds no state of its own: the caller keeps the current value and receives
         * changes through onValueChange.
         */
        class Stepper(
                val value: Int,
                val minValue: Int,
                val maxValue: Int,
                val onValueChange: (Int) -> Unit
        ) : TrailingContent
    }

    class ListItemColors(val headlineColor: Color)

    class ArtworkShapes(
            val rounded: Shape,
            val circular: Shape,
            val multiImages: Shape,
    )

    class ArtworkSizes(
            val icon: Dp,
            val rounded: Dp,
            val circular: Dp,
            val multiImages: Dp,

            val tallIcon: Dp,
            val tallRounded: Dp,
            val tallCircular: Dp,
            val tallMultiImages: Dp,
    )

    /**
     * Each Size extension treats any value other than Tall as Regular; for example,
     * Size.Tall.rounded() gives 48 dp and Size.Regular.rounded() gives 36 dp.
     */
    @Composable
    internal fun Size.icon() = if (this == Size.Tall) Sizes.tallIcon else Sizes.icon

    @Composable
    internal fun Size.rounded() = if (this == Size.Tall) Sizes.tallRounded else Sizes.rounded

    @Composable
    internal fun Size.circular() = if (this == Size.Tall) Sizes.tallCircular else Sizes.circular

    @Composable
    internal fun Size.multiImages() = if (this == Size.Tall) Sizes.tallMultiImages else Sizes.multiImages

    /**
     * Horizontal padding is cat for both sizes; only the vertical spacing changes, turtle for Tall
     * and bee for Regular.
     */
    @Composable
    internal fun Size.contentPadding(): PaddingValues = if (this == Size.Tall) {
        PaddingValues(
                vertical = EvolvTheme.spacing.turtle,
                horizontal = EvolvTheme.spacing.cat
        )
    } else {
        PaddingValues(
                vertical = EvolvTheme.spacing.bee,
                horizontal = EvolvTheme.spacing.cat
        )
    }

    /**
     * The return type is written out in full because, inside this object, the plain name TextStyle
     * means the enum.
     */
    @Composable
    internal fun TextStyle.textStyle(): androidx.compose.ui.text.TextStyle {
        val style = if (this == TextStyle.Bold) BoldDetailsTextStyle else LightDetailsTextStyle
        val color = when (this) {
            TextStyle.Bold -> EvolvTheme.colors.content.primary.default
            TextStyle.Light -> EvolvTheme.colors.content.tertiary.default
        }
        // copy keeps the typography settings and replaces only the color, so Bold gives emphasized
        // text in the primary content color and Light gives regular text in the tertiary color.
        return style.copy(color = color)
    }

    // The forms ListItem calls: the size or style passed as an argument.
    @Composable
    @JvmName("iconOf")
    internal fun icon(size: Size) = size.icon()

    /**
     * Each wrapper needs its own JvmName, because rounded(size) and the extension Size.rounded()
     * would otherwise compile to JVM methods with the same name and parameters.
     */
    @Composable
    @JvmName("roundedOf")
    internal fun rounded(size: Size) = size.rounded()

    @Composable
    @JvmName("circularOf")
    internal fun circular(size: Size) = size.circular()

    @Composable
    @JvmName("multiImagesOf")
    internal fun multiImages(size: Size) = size.multiImages()

    @Composable
    @JvmName("contentPaddingOf")
    internal fun contentPadding(size: Size) = size.contentPadding()

    /**
     * This function shares the enum's name, and a call such as TextStyle(TextStyle.Bold) reaches
     * it because enum constructors cannot be called; it needs no JvmName because its JVM name
     * differs from textStyle.
     */
    @Composable
    internal fun TextStyle(style: TextStyle) = style.textStyle()
}
