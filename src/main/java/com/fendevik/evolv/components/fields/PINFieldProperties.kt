/*
 * Draws the decoration of a PIN entry field in Jetpack Compose: a row of square slots, an optional
 * label above it and an animated hint below. DecorationBox takes the raw text and flags, sizes the
 * slots from the available width, and hands each slot its own character, focus and state through
 * FieldSlot. FieldSlot and the hint pieces ask getColors and borderThickness for their current
 * values and animate each change. Colors, shapes and sizes are read from EvolvTheme by composable
 * getters, so these functions must run during composition.
 */
package com.fendevik.evolv.components.fields

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.StartOffsetType
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.R
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

object PINFieldProperties {

    /**
     * Each constant's value is the number of slots DecorationBox draws, and also the divisor it
     * uses when sharing out the width.
     */
    enum class PinSlots(val value: Int) {
        FOUR(4), SIX(6)
    }

    // number of slots
    val PINNumberOfSlots = PinSlots.SIX

    // hint
    sealed class Hint(val text: String) {
        /**
         * Maps each hint kind to its drawable. Because Hint is sealed, this when expression must
         * cover every subclass, so a new kind won't compile until it has an icon here and a color
         * in hintContentColor.
         */
        internal fun icon(): Int {
            return when (this) {
                is Positive -> R.drawable.ic_checkmark_circle_filled
                is Negative -> R.drawable.ic_exclamation_mark_triangle_filled
                is Info -> R.drawable.ic_info_filled
            }
        }

        /**
         * These are plain classes, not data classes, so two hints with equal text are still
         * unequal. DecorationBox's AnimatedContent therefore replays the hint transition whenever
         * a new Hint object is passed in.
         */
        class Positive(text: String) : Hint(text)
        class Negative(text: String) : Hint(text)
        class Info(text: String) : Hint(text)
    }

    /**
     * The border color and thickness tweens both use this value, so they change in step over 300
     * ms.
     */
    private const val DefaultAnimationDuration = 300

    // cursor animation
    private const val CursorAnimationDuration = 500
    private const val CursorAnimationDelay = 300

    //region Dimensions
    private val FocusedFieldBorderThickness = 3.dp
    private val DisabledFieldBorderThickness = 1.dp
    private val UnFocusedBorderThickness = 1.dp
    private val ErrorFieldBorderThickness = 3.dp
    /**
     * Bounds for the computed slot side. DecorationBox clamps the width and height of each slot to
     * this range.
     */
    internal val SlotMinSize = 48.dp
    internal val SlotMaxSize = 56.dp

    @Composable
    private fun getShape() = EvolvTheme.shapes.venus

    @Composable
    internal fun getFieldTextStyle() = EvolvTheme.typography.label.large

    @Composable
    private fun getHintTextStyle() = EvolvTheme.typography.label.small

    @Composable
    private fun getHintIconSize() = EvolvTheme.iconSizes.ant

    @Composable
    internal fun getSlotSpacing() = EvolvTheme.spacing.bee

    @Composable
    internal fun getHintPadding() = EvolvTheme.spacing.frog

    @Composable
    private fun getLabelTextStyle() = EvolvTheme.typography.label.small

    @Composable
    internal fun getLabelSpacing() = EvolvTheme.spacing.frog

    /**
     * Builds a new PINFieldColors from the current theme on each call. Being composable, it can
     * only run during composition, and FieldSlot, Hint and Label call it inline for each color
     * they need.
     */
    @Composable
    internal fun getColors() = PINFieldColors(
        containerColor = EvolvTheme.colors.surface.primary.default,
        disabledContainerColor = EvolvTheme.colors.surface.disabled,
        textColor = EvolvTheme.colors.content.primary.default,
        disabledTextColor = EvolvTheme.colors.content.disabled,
        unFilledTextColor = EvolvTheme.colors.content.disabled,
        borderColor = EvolvTheme.colors.border.default,
        disabledBorderColor = EvolvTheme.colors.border.default,
        focusedBorderColor = EvolvTheme.colors.border.selected,
        errorBorderColor = EvolvTheme.colors.border.negative,
        hintPositiveColor = EvolvTheme.colors.content.positive,
        hintNegativeColor = EvolvTheme.colors.content.negative,
        hintInfoColor = EvolvTheme.colors.content.warning,
        labelColor = EvolvTheme.colors.content.primary.default,
        cursorColor = EvolvTheme.colors.content.primary.default,
        securedIndicatorColor = EvolvTheme.colors.content.primary.default
    )

    @Immutable
    data class PINFieldColors(
        val containerColor: Color,
        val disabledContainerColor: Color,
        val textColor: Color,
        val disabledTextColor: Color,
        val unFilledTextColor: Color,
        val borderColor: Color,
        val disabledBorderColor: Color,
        val focusedBorderColor: Color,
        val errorBorderColor: Color,
        val hintPositiveColor: Color,
        val hintNegativeColor: Color,
        val hintInfoColor: Color,
        val labelColor: Color,
        val cursorColor: Color,
        val securedIndicatorColor: Color,
    ) {
        internal fun containerColor(enabled: Boolean): Color {
            return if (!enabled) disabledContainerColor else containerColor
        }

        // A disabled slot takes the disabled color before any other case. A masked, unfocused slot
        // with no character gets the faded unfilled color, which dims the placeholder 0 set in
        // FieldSlot. Once that slot is focused it falls through to textColor, so the focused empty
        // masked slot shows 0 at full color beside the cursor.
        internal fun contentColor(
            enabled: Boolean,
            masked: Boolean,
            focused: Boolean,
            isNotYetEntered: Boolean
        ): Color {
            return when {
                !enabled -> disabledTextColor
                masked && !focused && isNotYetEntered -> unFilledTextColor
                else -> textColor
            }
        }

        internal fun borderColor(
            focused: Boolean,
            enabled: Boolean,
            error: Boolean
        ): Color {
            // The order of cases matters. Disabled hides the error state, and error overrides
            // focus, so the focused slot of a field in error shows the error color.
            // borderThickness at the end of the object checks the same order, so width and color
            // always agree.
            return when {
                !enabled -> disabledBorderColor
                error -> errorBorderColor
                focused -> focusedBorderColor
                else -> borderColor
            }
        }

        internal fun hintContentColor(hint: Hint): Color {
            return when (hint) {
                is Hint.Positive -> hintPositiveColor
                is Hint.Negative -> hintNegativeColor
                is Hint.Info -> hintInfoColor
            }
        }
    }

    //region Animation specs
    private val ColorAnimationSpec = tween<Color>(durationMillis = DefaultAnimationDuration)
    private val DpAnimationSpec = tween<Dp>(durationMillis = DefaultAnimationDuration)
    /**
     * Each leg runs for 500 ms, and Reverse mode alternates 0 to 1 and back, giving a 1000 ms
     * blink. FastForward starts the animation at once, as if 2000 ms had passed. That is four
     * whole legs, so the cursor still begins at alpha 0 and rising.
     */
    private val CursorAnimationSpec = infiniteRepeatable<Float>(
        animation = tween(CursorAnimationDuration),
        repeatMode = RepeatMode.Reverse,
        initialStartOffset = StartOffset(
            offsetMillis = 2000,
            offsetType = StartOffsetType.FastForward
        )
    )
    /**
     * Used as the digit transition in FieldSlot: the new content scales and fades in while the old
     * content scales and fades out at the same time.
     */
    private val DigitsAnimationSpec = (scaleIn() + fadeIn()) togetherWith
            (scaleOut() + fadeOut())

    /**
     * Expanding and shrinking vertically makes the space below the slots grow and collapse with
     * the hint instead of jumping.
     */
    internal val HintAnimationSpec = (expandVertically(
    ) + fadeIn()) togetherWith
            (shrinkVertically() + fadeOut())

    //region Functions
    @Composable
    fun DecorationBox(
        value: String,
        masked: Boolean,
        secured: Boolean,
        readOnly: Boolean,
        enabled: Boolean,
        hint: Hint?,
        error: Boolean,
        label: String?,
        slots: PinSlots = PINNumberOfSlots,
        fieldAlignment: Alignment.Horizontal
    ) {
        // BoxWithConstraints supplies maxWidth. For example, with six slots, a 320 dp width and a
        // spacing of 8 dp, (320 - 5 * 8) / 6 is about 46.7 dp, which is raised to 48 dp. With a
        // 420 dp width it is 63.3 dp, which is lowered to 56 dp.
        return BoxWithConstraints {
            // slots share the available width, kept between the min and max slot size
            val slotSize = ((maxWidth - getSlotSpacing() * (slots.value - 1)) / slots.value)
                .coerceIn(SlotMinSize, SlotMaxSize)
            Column(horizontalAlignment = fieldAlignment) {
                if (label != null) {
                    Label(text = label)
                    Spacer(modifier = Modifier.height(getLabelSpacing()))
                }
                Row(horizontalArrangement = Arrangement.spacedBy(getSlotSpacing())) {
                    // Slots past the entered text get a null character and show as empty. Only the
                    // slot at index value.length, the next one to fill, is focused. Once every slot
                    // is filled, or the field is read-only, no slot is focused. Characters past
                    // slots.value are never shown.
                    repeat(slots.value) { index ->
                        FieldSlot(
                            modifier = Modifier.size(slotSize),
                            character = value.getOrNull(index),
                            masked = masked,
                            secured = secured,
                            focused = index == value.length && !readOnly,
                            enabled = enabled,
                            error = error
                        )
                    }
                }
                // When hint is null the content is empty, so changing between null and a hint
                // animates the hint's whole appearance or removal.
                AnimatedContent(
                    targetState = hint,
                    transitionSpec = { HintAnimationSpec }
                ) { currentHint ->
                    if (currentHint != null) {
                        Hint(
                            modifier = Modifier.padding(top = getHintPadding()),
                            hint = currentHint
                        )
                    }
                }
            }
        }
    }

    @Composable
    internal fun FieldSlot(
        modifier: Modifier = Modifier,
        character: Char?,
        masked: Boolean,
        secured: Boolean,
        focused: Boolean,
        enabled: Boolean,
        error: Boolean
    ) {
        // Every slot creates its own infinite transition, even when it draws no cursor.
        // cursorAlpha is read inside graphicsLayer below, so each blink frame updates the layer
        // alpha without recomposing the slot.
        val transition = rememberInfiniteTransition(label = "Cursor Animation")
        val cursorAlpha by transition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = CursorAnimationSpec,
            label = "Cursor Animation"
        )
        val borderColor by animateColorAsState(
            targetValue = getColors().borderColor(
                focused = focused,
                enabled = enabled,
                error = error
            ),
            animationSpec = ColorAnimationSpec,
            label = "color animation"
        )
        // Both border values animate toward their new target over 300 ms. When focus moves to the
        // next slot, one border thins and fades while the next one thickens.
        val borderThickness by animateDpAsState(
            label = "Thickness animation",
            targetValue = borderThickness(
                focused = focused,
                enabled = enabled,
                error = error
            ),
            animationSpec = DpAnimationSpec,
        )
        // The clip and the border use the same theme shape, so the background and the outline
        // share one edge. contentAlignment only affects children that set no alignment of their
        // own, and both children below set one.
        Box(
            modifier = modifier
                .clip(getShape())
                .background(color = getColors().containerColor(enabled))
                .border(
                    width = borderThickness,
                    color = borderColor,
                    shape = getShape()
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The cursor sits 12 dp from the left edge of the slot, centred vertically. It shows
            // only while the slot is both focused and enabled.
            if (focused && enabled) Cursor(
                Modifier
                    .align(Alignment.CenterStart)
                    .offset(x = 12.dp)
                    .graphicsLayer {
                        alpha = cursorAlpha
                    }
            )
            // A change of character scales and fades between digits.
            AnimatedContent(
                targetState = character,
                modifier = Modifier.align(Alignment.Center),
                label = "Digit Animation",
                transitionSpec = { DigitsAnimationSpec },
                contentAlignment = Alignment.Center
            ) { digit ->
                val isCharNull = digit == null
                // When the field is enabled, an entered character shows as itself, and an empty
                // slot shows 0 if masked or nothing otherwise. When it is disabled, no text is
                // shown, even for entered characters.
                val characterValue = if (enabled) digit?.toString() ?: if (masked) "0" else "" else ""
                Box {
                    // secured takes precedence over the text for any entered character, even in a
                    // disabled field, so a secured field always shows a dot in place of a filled
                    // slot. Empty slots fall through to the Text branch.
                    if (secured && !isCharNull) {
                        SecuredIndicator(modifier = Modifier.align(Alignment.Center))
                    } else {
                        Text(
                            text = characterValue,
                            modifier = Modifier.align(Alignment.Center),
                            style = getFieldTextStyle(),
                            color = getColors().contentColor(enabled, masked, focused, isCharNull),
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun Cursor(modifier: Modifier = Modifier) {
        // A rounded bar 2 dp wide and 24 dp tall, drawn in the theme cursor color.
        Box(
            modifier = modifier
                .clip(EvolvTheme.shapes.sun)
                .background(getColors().cursorColor)
                .width(2.dp)
                .height(24.dp)
        )
    }

    @Composable
    internal fun SecuredIndicator(
        modifier: Modifier = Modifier
    ) {
        // A 10 dp dot drawn in the secured indicator color. It is clipped to the theme sun shape
        // before the background is painted, so the fill takes that shape.
        Box(
            modifier = modifier
                .clip(EvolvTheme.shapes.sun)
                .background(getColors().securedIndicatorColor)
                .size(10.dp)
        )
    }

    // hint
    @Composable
    fun Hint(
        modifier: Modifier = Modifier,
        hint: Hint
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The hint text doubles as the icon's content description, and the icon and the text
            // share one color from hintContentColor.
            Icon(
                modifier = Modifier.size(getHintIconSize()),
                painter = painterResource(hint.icon()),
                contentDescription = hint.text,
                tint = getColors().hintContentColor(hint)
            )
            Spacer(modifier = Modifier.width(EvolvTheme.spacing.butterfly))
            Text(
                text = hint.text,
                color = getColors().hintContentColor(hint),
                style = getHintTextStyle()
            )
        }
    }

    @Composable
    fun Label(
        modifier: Modifier = Modifier,
        text: String
    ) {
        // DecorationBox draws this above the slots only when a label is given, followed by the
        // label spacing.
        Text(
            modifier = modifier,
            text = text,
            color = getColors().labelColor,
            style = getLabelTextStyle()
        )
    }

    /**
     * Error and focus share the 3 dp width and differ only in color. Disabled slots and plain
     * unfocused slots both use 1 dp.
     */
    private fun borderThickness(
        focused: Boolean, enabled: Boolean, error: Boolean
    ): Dp {
        return when {
            !enabled -> DisabledFieldBorderThickness
            error -> ErrorFieldBorderThickness
            focused -> FocusedFieldBorderThickness
            else -> UnFocusedBorderThickness
        }
    }
}
