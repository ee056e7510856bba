/*
 * Renders a type-colored, clipped and bordered banner, then picks one of two inner layouts by
 * size. Both layouts share the same helpers for the leading icon, headline, optional paragraph and
 * action button. The Regular layout puts the action button at the end of the row. The Large layout
 * moves it below a divider. The colors, line limits and default icon come from BannerProperties
 * extension functions, reached through with(BannerProperties). No state is kept, so each
 * composition builds the banner from its parameters alone.
 */
package com.fendevik.evolv.components.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow

import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * # Banner
 * Alerts are persistently displayed to give a user feedback of the system state or when
 * an error occurs.
 * @param headline Headline text
 * @param painter Leading icon's [Painter] to override type default
 * @param paragraph Paragraph text
 * @param size [Regular][BannerProperties.Size.Regular] | [Large][BannerProperties.Size.Large]
 * @param type Banner type, [Natural][BannerProperties.Type.Natural] by default
 * @param onAction Action callback
 * @param action Action text
 * @param modifier [Modifier]
 *
 *
 * ## Usage
 *
 * ```
 *     Banner(
 *       size = BannerProperties.Size.Large,
 *       type = BannerProperties.Type.Natural,
 *       headline = "Scheduling conflict",
 *       paragraph = "At least one planned product is out of stock. Proceed without canceling the order.",
 *       painter = painterResource(id = R.drawable.ic_filter),
 *       action = "Proceed",
 *       onAction = {},
 *     )
 * ```
 */
@Composable
fun Banner(
  headline: String,
  modifier: Modifier = Modifier,
  painter: Painter? = null,
  type: BannerProperties.Type = BannerProperties.Type.Natural,
  size: BannerProperties.Size = BannerProperties.Size.Regular,
  paragraph: String? = null,
  action: String? = null,
  onAction: (() -> Unit) = {},
) {
  // The clip comes before the background, so the fill takes BannerProperties.Shape. The border is
  // given the same shape, so its outline follows the clipped corners.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .clip(BannerProperties.Shape)
      .background(with(BannerProperties) { type.containerColor() })
      .border(
        width = BannerProperties.BorderThickness,
        color = with(BannerProperties) { type.borderColor() },
        shape = BannerProperties.Shape,
      ),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // Both branches get the same arguments. Only the arrangement of icon, text and action changes
    // with size.
    when (size) {
      BannerProperties.Size.Regular -> RegularContent(
        headline = headline,
        type = type,
        painter = painter,
        paragraph = paragraph,
        action = action,
        onAction = onAction,
      )

      BannerProperties.Size.Large -> LargeContent(
        headline = headline,
        type = type,
        painter = painter,
        paragraph = paragraph,
        action = action,
        onAction = onAction,
      )
    }
  }
}

/**
 * This is a single-row layout: icon, then the text column, then the action at the trailing edge.
 * The horizontal inset also uses VerticalPadding, so the padding is equal on all four sides.
 */
@Composable
internal fun RegularContent(
  headline: String,
  type: BannerProperties.Type,
  painter: Painter?,
  paragraph: String?,
  action: String?,
  onAction: () -> Unit,
) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(
        horizontal = BannerProperties.VerticalPadding,
        vertical = BannerProperties.VerticalPadding,
      ),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    LeadingIcon(
      type = type,
      painter = painter,
    )

    // weight(1f) gives the text column only the width left after the icon and the action are
    // measured. A long headline is then ellipsized rather than pushing the button off the banner.
    Column(
      modifier = Modifier
        .weight(1f)
        .padding(
          start = EvolvTheme.spacing.frog,
          end = EvolvTheme.spacing.wolf,
        ),
    ) {
      Headline(
        headline = headline,
        type = type,
        size = BannerProperties.Size.Regular,
      )
      // When the paragraph is null, only the headline is shown. An empty string still creates a
      // Paragraph.
      paragraph?.let { p ->
        Paragraph(
          paragraph = p,
          type = type,
          size = BannerProperties.Size.Regular,
        )
      }
    }
    // When the action is null, no button is emitted, and the text column stretches to the row's
    // end padding.
    action?.let {
      Action(
        action = it,
        onAction = onAction,
      )
    }
  }
}

@Composable
private fun LargeContent(
  headline: String,
  type: BannerProperties.Type,
  painter: Painter?,
  paragraph: String?,
  action: String?,
  onAction: () -> Unit,
) {
  // Vertical padding sits on the outer column, while horizontal padding sits only on the top row.
  // This lets the divider below run to the banner's end edge.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(vertical = BannerProperties.VerticalPadding),
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = BannerProperties.VerticalPadding),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      LeadingIcon(
        type = type,
        painter = painter,
      )

      Column(
        modifier = Modifier
          .weight(1f)
          .padding(
            start = EvolvTheme.spacing.frog,
            end = EvolvTheme.spacing.wolf,
          ),
      ) {
        Headline(
          headline = headline,
          type = type,
          size = BannerProperties.Size.Large,
        )
        paragraph?.let { p ->
          Paragraph(
            paragraph = p,
            type = type,
            size = BannerProperties.Size.Large,
          )
        }
      }
    }

    // The spacers, divider and button are emitted only when an action is given. Without one, the
    // banner ends after the text row plus the bottom padding.
    action?.let { a ->
      Spacer(modifier = Modifier.height(EvolvTheme.spacing.koala))

      // The divider is inset only at the start, so it lines up with the icon and reaches the end
      // edge.
      HorizontalDivider(
        modifier = Modifier.padding(
          start = BannerProperties.VerticalPadding,
        ),
        thickness = BannerProperties.DividerThickness,
        color = with(BannerProperties) { type.dividerColor() },
      )

      Spacer(modifier = Modifier.height(EvolvTheme.spacing.frog))

      // The start padding lines the button up with the left edge of the leading icon.
      Action(
        action = a,
        onAction = onAction,
        modifier = Modifier.padding(
          start = BannerProperties.VerticalPadding,
        ),
      )
    }
  }
}

@Composable
private fun LeadingIcon(
  type: BannerProperties.Type,
  painter: Painter?,
) {
  // A caller's painter replaces the type's default drawable. The type's content color tint applies
  // to either painter, so a custom icon is recolored too.
  Icon(
    modifier = Modifier.size(BannerProperties.IconSize),
    painter = painter ?: painterResource(
      id = with(BannerProperties) { type.icon() },
    ),
    tint = with(BannerProperties) { type.contentColor() },
    contentDescription = "Leading icon",
  )
}

@Composable
@Suppress("DuplicatedCode")
private fun Headline(
  type: BannerProperties.Type,
  headline: String,
  size: BannerProperties.Size,
) {
  // The line limit depends on the size. A headline longer than that limit is cut off with an
  // ellipsis.
  Text(
    text = headline,
    style = BannerProperties.HeadlineTextStyle,
    color = with(BannerProperties) { type.contentColor() },
    overflow = TextOverflow.Ellipsis,
    maxLines = with(BannerProperties) { size.headlineMaxLines() },
  )
}

@Composable
private fun Action(
  action: String,
  onAction: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The style and size are fixed here. onAction is passed straight through, so with Banner's
  // default {} a tap does nothing.
  Button(
    modifier = modifier,
    label = action,
    style = ButtonProperties.Style.OnMaterial,
    size = ButtonProperties.Size.Small,
    onClick = onAction,
  )
}

@Composable
private fun Paragraph(
  type: BannerProperties.Type,
  paragraph: String,
  size: BannerProperties.Size,
) {
  // This mirrors Headline, but uses the paragraph style and the size's paragraph line limit.
  Text(
    text = paragraph,
    style = BannerProperties.ParagraphTextStyle,
    color = with(BannerProperties) { type.contentColor() },
    overflow = TextOverflow.Ellipsis,
    maxLines = with(BannerProperties) { size.paragraphMaxLines() },
  )
}
