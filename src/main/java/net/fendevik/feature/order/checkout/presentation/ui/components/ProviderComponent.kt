/*
 * Draws one selectable provider row for checkout. The row has the provider's image and name on the
 * left, and an earn-points label and a circle checkbox on the right, with a blue divider below.
 * Selection is not held here. The caller passes isSelected and receives provider.id through
 * onItemClick and then onSelectChange, whichever of the whole column or the checkbox is tapped.
 * The points label uses the coupons module's string resources, formatted with provider.points.
 */
package net.fendevik.feature.order.checkout.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import net.fendevik.core.location.presentation.ui.saveNewAddress.CircleCheckbox
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.ui.components.item.addWidthSpacer
import net.fendevik.feature.order.checkout.presentation.model.UiProvider
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.blue

/**
 * isSelected is the only selection value handed to the checkbox, so any change in how the row
 * looks after a tap depends on the caller passing back an updated isSelected.
 */
@Composable
fun ProviderComponent(
  provider: UiProvider,
  isSelected: Boolean,
  onItemClick: (Int) -> Unit,
  onSelectChange: (Int) -> Unit,
) {
  val state = remember { mutableStateOf(false) }
  // A tap anywhere in the column reports provider.id to both callbacks, the same way the checkbox
  // does, so the image, the name and the divider area all act as one target.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .clickable(onClick = {
        state.value = isSelected
        onItemClick(provider.id)
        onSelectChange(provider.id)
      }),
    verticalArrangement = Arrangement.spacedBy(15.dp),
    horizontalAlignment = Alignment.Start
  ) {
    // Both Rows share this one 25dp-high Box and are anchored to CenterStart and CenterEnd, so
    // they sit at opposite ends of the same line.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(25.dp),
      contentAlignment = Alignment.TopStart,
    ) {
      Row(
        modifier = Modifier.align(Alignment.CenterStart),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        addWidthSpacer(10f, Modifier)
        // The same placeholder drawable is used while loading and on error, so a provider whose
        // image fails to load still fills the 30dp slot.
        AsyncImage(
          model = provider.image,
          contentDescription = null,
          modifier = Modifier
            .height(30.dp)
            .width(30.dp)
            .align(Alignment.CenterVertically),
          placeholder = painterResource(id = R.drawable.restaurant_placeholder),
          error = painterResource(id = R.drawable.restaurant_placeholder)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
          modifier = Modifier.align(Alignment.CenterVertically),
          text = provider.provider,
          color = black,
          fontSize = 12.sp,
          fontWeight = FontWeight.Normal,
          textAlign = TextAlign.Center
        )
      }

      Row(
        modifier = Modifier.align(Alignment.CenterEnd),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The lbl_earn_points template from the coupons module gets provider.points as its
        // argument, so a provider with 50 points shows that number inside the label.
        Text(
          modifier = Modifier.align(Alignment.CenterVertically),
          text = stringResource(id = net.fendevik.feature.coupons.R.string.lbl_earn_points, provider.points),
          color = black,
          fontSize = 12.sp,
          fontWeight = FontWeight.Normal,
          textAlign = TextAlign.Center
        )
        // The checkbox's own tap runs the same two callbacks in the same order as the column
        // click, so both paths report the same id.
        CircleCheckbox(
          isSelected,
          true,
          onChecked = {
            state.value = it
            onItemClick(provider.id)
            onSelectChange(provider.id)
          }
        )
        // This trailing spacer keeps a 10dp gap between the checkbox and the row's right edge.
        Spacer(modifier = Modifier.width(10.dp))
      }
    }
    // The divider is inset 10dp on each side and sits 15dp below the Box because of the column's
    // spacedBy(15.dp).
    Divider(
      modifier = Modifier.padding(start = 10.dp, end = 10.dp),
      color = blue,
      thickness = 1.dp
    )
  }
}
