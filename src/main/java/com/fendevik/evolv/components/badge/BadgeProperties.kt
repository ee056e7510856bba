/*
 * Defines the badge component's styling choices (size, hierarchy and color style) and turns them
 * into concrete colors, padding, spacing, shapes and text styles. A Style gives a container and
 * content color for a Hierarchy. For every named style, Primary pairs a palette's g600 container
 * with its g100 content, and Secondary swaps the two. The Size extensions are composable because
 * they read the current EvolvTheme, so they work only during composition. Size.shape reads Shapes,
 * which builds a new BadgeShapes holder on each access and returns the field for that size.
 */
package com.fendevik.evolv.components.badge

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.colorSystem.palette.SunColorPalette
import com.fendevik.evolv.foundation.shapes.ShapeTokens
import com.fendevik.evolv.foundation.theme.EvolvTheme

object BadgeProperties {

    enum class Size {
        Medium,
        Small,
        XSmall,
    }

    enum class Hierarchy {
        Primary, // Focus will be on the container color for emphasis.
        /**
         * Secondary inverts Primary: the light shade fills the container and the dark shade colors
         * the content.
         */
        Secondary,
    }

    sealed interface Style {
        data object Yellow : Style
        data object Red : Style
        data object Blue : Style
        data object Green : Style
        data object Purple : Style
        data object Pink : Style
        data object Grey : Style
        data object Orange : Style
        /**
         * The internal constructor means only code in this module can create a Custom style. Its
         * two colors are returned unchanged for either hierarchy.
         */
        class Custom internal constructor(val containerColor: Color,
                                          val contentColor: Color) : Style

        /**
         * The when is exhaustive over the sealed Style, so adding a new style object needs a
         * branch here and in toContentColor. For example, Red with Primary gives red.g600, and Red
         * with Secondary gives red.g100.
         */
        fun toContainerColor(hierarchy: Hierarchy): Color {
            return when(this){
                Yellow -> when(hierarchy) {
                    Hierarchy.Primary -> SunColorPalette.yellow.g600
                    Hierarchy.Secondary -> SunColorPalette.yellow.g100
                }
                Red -> when(hierarchy) {
                    Hierarchy.Primary -> SunColorPalette.red.g600
                    Hierarchy.Secondary -> SunColorPalette.red.g100
                }
                Blue -> when(hierarchy) {
                    Hierarchy.Primary -> SunColorPalette.blue.g600
                    Hierarchy.Secondary -> SunColorPalette.blue.g100
                }
                Green -> when(hierarchy) {
                    Hierarchy.Primary -> SunColorPalette.green.g600
                    Hierarchy.Secondary -> SunColorPalette.green.g100
                }
                // The Grey style reads the palette member spelled gray.
                Grey -> when(hierarchy) {
                    Hierarchy.Primary -> SunColorPalette.gray.g600
                    Hierarchy.Secondary -> SunColorPalette.gray.g100
                }
                Orange -> when(hierarchy) {
                    Hierarchy.Primary -> SunColorPalette.orange.g600
                    Hierarchy.Secondary -> SunColorPalette.orange.g100
                }
                Pink -> when(hierarchy) {
                    Hierarchy.Primary -> SunColorPalette.pink.g600
                    Hierarchy.Secondary -> SunColorPalette.pink.g100
                }
                Purple -> when(hierarchy) {
                    Hierarchy.Primary -> SunColorPalette.purple.g600
                    Hierarchy.Secondary -> SunColorPalette.purple.g100
                }
                is Custom -> containerColor
            }
        }

        /**
         * For the same style and hierarchy, this returns the other shade from toContainerColor.
         * For example, Blue with Primary gives a g600 container and g100 content, so the pair
         * never repeats one shade.
         */
        fun toContentColor(hierarchy: Hierarchy): Color {
            return when(this){
                Yellow -> when(hierarchy) {
                    Hierarchy.Primary -> SunColorPalette.yellow.g100
                    Hierarchy.Secondary -> SunColorPalette.yellow.g600
                }
                Red -> when(hierarchy) {
                    Hierarchy.Primary -> SunColorPalette.red.g100
                    Hierarchy.Secondary -> SunColorPalette.red.g600
                }
                Blue -> when(hierarchy) {
                    Hierarchy.Primary -> SunColorPalette.blue.g100
                    Hierarchy.Secondary -> SunColorPalette.blue.g600
                }
                Green -> when(hierarchy) {
                    Hierarchy.Primary -> SunColorPalette.green.g100
                    Hierarchy.Secondary -> SunColorPalette.green.g600
                }
                Grey -> when(hierarchy) {
                    Hierarchy.Primary -> SunColorPalette.gray.g100
                    Hierarchy.Secondary -> SunColorPalette.gray.g600
                }
                Orange -> when(hierarchy) {
                    Hierarchy.Primary -> SunColorPalette.orange.g100
                    Hierarchy.Secondary -> SunColorPalette.orange.g600
                }
                Pink -> when(hierarchy) {
                    Hierarchy.Primary -> SunColorPalette.pink.g100
                    Hierarchy.Secondary -> SunColorPalette.pink.g600
                }
                Purple -> when(hierarchy) {
                    Hierarchy.Primary -> SunColorPalette.purple.g100
                    Hierarchy.Secondary -> SunColorPalette.purple.g600
                }
                is Custom -> contentColor
            }
        }
    }

    /**
     * Holds one shape for each Size value, and Size.shape picks among them.
     */
    class BadgeShapes(val mediumShape: CornerBasedShape, val smallShape: CornerBasedShape, val xSmallShape: CornerBasedShape)

    /**
     * Every badge size uses this one icon size from the theme.
     */
    val iconSize: Dp
        @Composable get() = EvolvTheme.iconSizes.cat

    @Composable
    internal fun Size.contentPadding(): PaddingValues {
        return when(this){
            // Medium and Small shrink one spacing token per step: Medium uses frog by butterfly,
            // and Small uses butterfly by bee.
            Size.Medium -> PaddingValues(horizontal = EvolvTheme.spacing.frog, vertical = EvolvTheme.spacing.butterfly)
            Size.Small -> PaddingValues(horizontal = EvolvTheme.spacing.butterfly, vertical = EvolvTheme.spacing.bee)
            // Only horizontal padding is given, so vertical padding falls back to the
            // PaddingValues default of zero.
            Size.XSmall -> PaddingValues(horizontal = EvolvTheme.spacing.bee)
        }
    }

    @Composable
    internal fun Size.itemSpacing(): Dp {
        return when(this){
            Size.Medium -> EvolvTheme.spacing.frog
            Size.Small -> EvolvTheme.spacing.butterfly
            Size.XSmall -> EvolvTheme.spacing.bee
        }
    }

    @Composable
    internal fun Size.shape(): CornerBasedShape {
        return when(this){
            Size.Medium -> Shapes.mediumShape
            Size.Small -> Shapes.smallShape
            Size.XSmall -> Shapes.xSmallShape
        }
    }

    @Composable
    internal fun Size.textStyle(): TextStyle {
        return when(this){
            Size.Medium -> EvolvTheme.typography.label.xSmall
            Size.Small -> EvolvTheme.typography.label.xSmall
            Size.XSmall -> EvolvTheme.typography.paragraph.xSmall.emphasized
        }
    }


    private val Shapes: BadgeShapes
        /**
         * The getter is composable because two of the shapes come from the current theme's shapes.
         */
        @Composable get() {
        return BadgeShapes(
            mediumShape = EvolvTheme.shapes.earth,
            smallShape = EvolvTheme.shapes.mars,
            xSmallShape = RoundedCornerShape(ShapeTokens.Earth,ShapeTokens.Jupiter,ShapeTokens.Jupiter,0.dp)
        )
    }





}
