package com.fendevik.evolv.components.stepper

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import com.fendevik.evolv.R
import com.fendevik.evolv.components.surface
import com.fendevik.evolv.components.buttons.BasicButton
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.components.stepper.StepperProperties.LeadingType
import com.fendevik.evolv.components.stepper.StepperProperties.Style
import com.fendevik.evolv.components.stepper.StepperProperties.Style.Floating
import com.fendevik.evolv.components.stepper.StepperProperties.buttonContentPadding
import com.fendevik.evolv.components.stepper.StepperProperties.buttonElevation
import com.fendevik.evolv.components.stepper.StepperProperties.buttonShape
import com.fendevik.evolv.components.stepper.StepperProperties.buttonTouchTargetSize
import com.fendevik.evolv.components.stepper.StepperProperties.colors
import com.fendevik.evolv.components.stepper.StepperProperties.containerColor
import com.fendevik.evolv.components.stepper.StepperProperties.decreaseIcon
import com.fendevik.evolv.components.stepper.StepperProperties.elevation
import com.fendevik.evolv.components.stepper.StepperProperties.fieldMinWidth
import com.fendevik.evolv.components.stepper.StepperProperties.fieldValidator
import com.fendevik.evolv.components.stepper.StepperProperties.iconColor
import com.fendevik.evolv.components.stepper.StepperProperties.iconSize
import com.fendevik.evolv.components.stepper.StepperProperties.shape
import com.fendevik.evolv.components.stepper.StepperProperties.textStyle

/**
 * Represents a stepper.
 *
 * @param value Represents the value of this stepper.
 * @param min Represents the min value of this stepper.
 * @param max Represents the max value of this stepper.
 * @param onValueChange Represents the handler of the value change.
 * @param modifier Represents the modifier of this stepper.
 * @param showDecreaseButton Show the decrease button.
 * @param showField Show the field.
 * @param showIncreaseButton Show the increase button.
 * @param style The style of this stepper.
 * @param leadingType Represents what should be shown in the leading position of this stepper.
 */
@Composable
public fun Stepper(
  modifier: Modifier = Modifier,
  value: Int,
  min: Int,
  max: Int,
  showDecreaseButton: Boolean = true,
  showField: Boolean = true,
  showIncreaseButton: Boolean = true,
  style: Style = Floating,
  leadingType: LeadingType = LeadingType.Minus,
  onValueChange: (Int) -> Unit,
) {

  val density: Density = LocalDensity.current
  // The surface modifier takes elevation as a Float in pixels, so the style's Dp elevation is
  // converted with the current density.
  val elevation: Float = with(density) { elevation(style).toPx() }

  // animateContentSize comes after surface so that showing or hiding a button or the field
  // animates the row's size.
  Row(
    modifier = modifier
      .surface(
        shape,
        containerColor(style),
        null,
        elevation
      ).animateContentSize(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    if (showDecreaseButton)
      // The decrease icon is chosen from both value and leadingType, so the leading icon can
      // change as the value changes.
      DecreaseButton(
        onValueChange = onValueChange,
        value = value,
        min = min,
        max = max,
        leadingType = leadingType,
      )

    if (showField)
      Field(value = value)

    if (showIncreaseButton)
      IncreaseButton(
        onValueChange = onValueChange,
        value = value,
        max = max,
        min = min
      )
  }
}

/**
 * Represents a decrease button.
 */
@Composable
private fun DecreaseButton(
  onValueChange: (Int) -> Unit,
  value: Int,
  min: Int,
  max: Int,
  leadingType: LeadingType
) {
  // The decrease button is enabled only while value is above min, so at value 5 with min 5 and max
  // 5 both buttons are disabled.
  val enabled = value > min
  BasicButton(
    containerColor = Color.Transparent,
    elevation = buttonElevation,
    shape = buttonShape,
    buttonTouchTargetSize,
    onClick = { onValueChange(fieldValidator(value - 1, min, max)) },
    contentPadding = buttonContentPadding,
    enabled = enabled,
    content = { Icon(decreaseIcon(value, leadingType), "Decrease Button", enabled) }
  )
}

/**
 * Represents an increase button.
 */
@Composable
private fun IncreaseButton(onValueChange: (Int) -> Unit, value: Int, max: Int, min: Int) {
  // The increase button is enabled only while value is below max. With max 10, a value of 10
  // disables it.
  val enabled = value < max
  BasicButton(
    containerColor = Color.Transparent,
    elevation = buttonElevation,
    shape = buttonShape,
    buttonTouchTargetSize,
    onClick = { onValueChange(fieldValidator(value + 1, min, max)) },
    contentPadding = buttonContentPadding,
    enabled = enabled,
    content = { Icon(R.drawable.ic_stepper_plus, "Increase Button", enabled) }
  )
}

/**
 * Represents the icon of a stepper button.
 */
@Composable
private fun Icon(@DrawableRes iconRes: Int, description: String, enabled: Boolean) {
  // The tint is taken from enabled, so a disabled button's icon is drawn in a different color.
  Icon(
    painter = painterResource(id = iconRes),
    contentDescription = description,
    modifier = Modifier.requiredSize(iconSize),
    tint = iconColor(enabled)
  )
}

/**
 * Represents a field.
 */
@Composable private fun Field(value: Int) {
  // The minimum width keeps the field from shrinking for short numbers, and longer values can
  // still widen it. maxLines keeps it to one line.
  Text(
    text = "$value",
    modifier = Modifier.defaultMinSize(minWidth = fieldMinWidth),
    style = textStyle.copy(color = colors.fieldColor, textAlign = TextAlign.Center),
    maxLines = 1
  )
}
