/*
 * Holds the fixed sizes, animation durations and theme-based colours of a checkbox, and turns a
 * checkbox State plus an enabled flag into a container, border or content colour. Each of the
 * three colour lookups builds a fresh CheckboxColors from EvolvTheme through getColors. It then
 * picks one field with a two-level choice: enabled first, then state. Because getColors reads the
 * theme, these lookups are composable and can only be called during composition.
 */
package com.fendevik.evolv.components.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

object CheckboxProperties {
    /**
     * The enabled branches of each lookup list all four states with no else, so a new entry forces
     * them to be updated. The disabled branches end in else, so a new state would silently take
     * the shared disabled colour.
     */
    enum class State {
        Checked,
        Unchecked,
        Partial,
        Preselected,
    }
    internal val boxSize = 20.dp
    internal val borderWidth = 2.dp
    internal val pathStrokeWidth = 2.dp

    internal val boxInDuration: Int = 300
    internal val boxOutDuration: Int = 300
    internal val checkAnimationDuration: Int = 300

    /**
     * Although the getter is composable, it reads nothing from composition and always returns
     * 4.dp.
     */
    val shape: Dp
        @Composable get() = 4.dp

    /**
     * This is rebuilt on every lookup, so colours follow the current theme. Color.Unspecified
     * marks a part that gets no colour of its own.
     */
    @Composable
    private fun getColors(): CheckboxColors = CheckboxColors(

        // Normal Colors
        checkedContainerColor = EvolvTheme.colors.content.primary.default,
        checkedContentColor = EvolvTheme.colors.content.onColor,
        checkedBorderColor = EvolvTheme.colors.content.primary.default,

        unCheckedContainerColor = Color.Unspecified,
        unCheckedContentColor = Color.Unspecified,
        unCheckedBorderColor = EvolvTheme.colors.content.tertiary.default,

        partialContainerColor = EvolvTheme.colors.content.primary.default,
        partialContentColor = EvolvTheme.colors.content.onColor,
        partialBorderColor = EvolvTheme.colors.content.primary.default,

        preselectedContainerColor = Color.Unspecified,
        preselectedContentColor = EvolvTheme.colors.content.primary.default,
        preselectedBorderColor = Color.Unspecified,

        // Disabled Colors
        disabledContainerColor = EvolvTheme.colors.content.disabled,
        disabledPreselectedContainerColor = Color.Unspecified, // No background for preselected disabled
        disabledUncheckedContainerColor = Color.Unspecified, // No background for unchecked disabled

        disabledBorderColor = EvolvTheme.colors.content.disabled, // Border for disabled
        disabledContentColor = EvolvTheme.colors.bg.primary.default, // Check mark for disabled

        disabledPreselectedBorderColor = Color.Unspecified, // No border for preselected disabled
        disabledPreselectedColor = EvolvTheme.colors.content.disabled, // Check mark for preselected disabled
    )

    @Composable
    internal fun containerColor(
        state : State,
        enabled: Boolean
    ): Color {
        return getColors().let { colors ->
            val targetValue = when {
                enabled -> when (state) {
                    State.Checked -> colors.checkedContainerColor
                    State.Unchecked -> colors.unCheckedContainerColor
                    State.Partial -> colors.partialContainerColor
                    State.Preselected -> colors.preselectedContainerColor
                }
                else -> when(state){
                    State.Preselected->colors.disabledPreselectedContainerColor
                    State.Unchecked -> colors.disabledUncheckedContainerColor
                    else ->  colors.disabledContainerColor
                }
            }
            targetValue
        }
    }

    @Composable
    internal fun borderColor(
        state : State,
        enabled: Boolean
    ): Color {
        return getColors().let { colors ->
            val targetValue = when {
                enabled -> when (state) {
                    State.Checked -> colors.checkedBorderColor
                    State.Unchecked -> colors.unCheckedBorderColor
                    State.Partial -> colors.partialBorderColor
                    State.Preselected -> colors.preselectedBorderColor
                }

                else -> when(state){
                    State.Preselected->colors.disabledPreselectedBorderColor
                    else ->  colors.disabledBorderColor
                }
            }
            targetValue
        }
    }


    @Composable
    internal fun contentColor(
        state : State,
        enabled: Boolean
    ): Color {
        return getColors().let { colors ->
            val targetValue = when {
                enabled -> when (state) {
                    State.Checked -> colors.checkedContentColor
                    State.Unchecked -> colors.unCheckedContentColor
                    State.Partial -> colors.partialContentColor
                    State.Preselected -> colors.preselectedContentColor
                }
                else -> when(state){
                    State.Preselected->colors.disabledPreselectedColor
                    else ->  colors.disabledContentColor
                }
            }
            targetValue
        }
    }
    /**
     * This is a plain class rather than a data class, so two instances compare by identity. It has
     * fewer disabled fields than enabled ones because the lookups let several disabled states
     * share one value.
     */
    class CheckboxColors(
        val checkedContainerColor: Color,
        val checkedContentColor: Color,
        val checkedBorderColor: Color,

        val unCheckedContainerColor: Color,
        val unCheckedContentColor: Color,
        val unCheckedBorderColor: Color,

        val partialContainerColor: Color,
        val partialContentColor: Color,
        val partialBorderColor: Color,


        val preselectedContainerColor: Color,
        val preselectedContentColor: Color,
        val preselectedBorderColor: Color,

        val disabledContainerColor: Color,
        val disabledPreselectedContainerColor: Color,
        val disabledUncheckedContainerColor: Color,


        val disabledPreselectedBorderColor: Color,
        val disabledBorderColor: Color,
        val disabledContentColor: Color,
        val disabledPreselectedColor: Color,
    )


}
