/*
 * Renders one line of a cart or order-details list: a thumbnail, the item name, an options summary
 * card, a price and quantity controls. CartCatalogOrderItem accepts any of four item models and
 * reads the image, name, quantity and an annotated details text from it, using the build helpers
 * further down. Prices come from caller lambdas and are held in remembered state, so they are read
 * again only after an increment or decrement callback has run. A feature flag obtained through
 * Koin decides whether a discounted price is shown slashed against the original.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.fendevik.evolv.foundation.theme.EvolvTheme

import org.koin.compose.koinInject

import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.ui.sharedcomponent.slashedtext.Orientation
import net.fendevik.core.ui.sharedcomponent.slashedtext.SlashedPrice
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.model.cart.modifier.UiModifierOption
import net.fendevik.feature.order.cart.presentation.model.menuItems.UiCartMenuSelectionItems
import net.fendevik.feature.order.cart.presentation.model.menuItems.UiMenuItemModifier
import net.fendevik.feature.order.cart.presentation.ui.addHeightSpacer
import net.fendevik.feature.order.cart.presentation.ui.components.item.addWidthSpacer
import net.fendevik.feature.order.cart.presentation.ui.components.primaryContentColor
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.getPurple
import net.fendevik.feature.order.core.theme.gray
import net.fendevik.feature.order.core.theme.purple
import net.fendevik.feature.order.orderDetails.presentation.model.UiComboItem
import net.fendevik.feature.order.orderDetails.presentation.model.UiMenuItemDetail
import net.fendevik.feature.order.orderDetails.presentation.model.UiThirdPartyOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.model.UiThirdPartyOrderDetailsOptions

/**
 * The item is typed Any?, so a null or unrecognised model matches no branch below and renders with
 * a blank name, no image, no details and quantity 0.
 */
@Composable
fun CartCatalogOrderItem(
    item: Any?,
    onIncrement: (() -> Unit)? = null,
    onDecrement: (() -> Unit)? = null,
    onRemove: (() -> Unit)? = null,
    itemOriginalTotalPrice: () -> String,
    itemDiscountedPrice: (() -> String)? = null,
    getOptionsCount: () -> String = { "" },
    isCompact: Boolean = false,
    onImageClicked: (image: String, name: String) -> Unit
) {
    val flags = koinInject<FendevikFeatureFlags>()

    // Both prices are remembered without keys, so they are read once at first composition; new
    // lambdas passed on later recompositions do not refresh them until updateItemTexts runs.
    val price = remember { mutableStateOf(itemOriginalTotalPrice()) }
    val discountedPrice = remember { mutableStateOf(itemDiscountedPrice?.invoke()) }
    // Only the holder is remembered; each branch below overwrites its value on every composition,
    // so the quantity shown always follows the item passed in.
    val quantity = remember { mutableIntStateOf(0) }

    // Plain locals are rebuilt on each composition and keep these defaults when the item matches
    // no branch.
    var image = ""
    var name = ""
    var status: String? = null
    var detailsText: AnnotatedString? = null
    var countText: String? = null

    when (item) {
        is UiMenuItemDetail -> {
            image = item.image
            name = item.menuItemName
            quantity.intValue = item.quantity
            detailsText = buildItemDescription(
                variantTypeDesc = item.menuItemVariantTypeDesc,
                packageName = item.packageName,
                sizeDesc = item.sizeDesc,
                menuOptionsList = item.menuOptionsList,
                choicesList = item.choicesList
            )
            // getOptionsCount defaults to an empty string, which still passes the non-null and
            // not-"0" checks that decide whether the options card is shown.
            countText = getOptionsCount()
        }

        is UiComboItem -> {
            image = item.image
            name = item.comboName
            quantity.intValue = item.quantity
            detailsText = buildComboItemsText(comboItemsList = item.comboItems)
            // The count is the number of combo entries, for example "3" for three; an empty combo
            // gives "0", which hides the options card.
            countText = item.comboItems.size.toString()
        }

        is UiThirdPartyOrderDetails -> {
            image = item.imageUrl
            name = item.nameLocalized
            quantity.intValue = item.quantity
            detailsText = buildThirdPartyOptionsText(options = item.options)
            countText = getOptionsCount()
        }

        is UiCartMenuSelectionItems -> {
            image = item.image
            name = item.itemName
            quantity.intValue = item.quantity
            // Status is set only for cart selection items, so the missing or changed markers and
            // the quantity lock apply only to that model.
            status = item.status
            // Choices are passed first and options second, but buildOptionsText prints menu
            // options before choices.
            detailsText = buildOptionsText(
                item.itemChoicesList.flatMap { it.modifierOptions },
                item.itemOptionsList.flatMap { it.modifierOptions },
                item.variantName
            )
            countText = getOptionsCount()
        }
    }

    // The caller's callback runs before the prices are read again, so the price lambdas must
    // already return the updated values once onChange has returned; reversing the order would show
    // the old price.
    fun updateItemTexts(
        onChange: (() -> Unit)?,
        getOriginalPrice: () -> String,
        getDiscountedPrice: (() -> String?)?
    ) {
        onChange?.invoke()
        price.value = getOriginalPrice()
        discountedPrice.value = getDiscountedPrice?.invoke()
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Without an image, the thumbnail and its spacer are both skipped, so the name column
        // starts at the row's left edge.
        if (image.isNotBlank()) {
            Image(
                painter = rememberAsyncImagePainter(image),
                contentDescription = name,
                modifier = Modifier
                    .width(70.dp)
                    .height(47.dp)
                    .clickable { onImageClicked.invoke(image, name) },
                contentScale = ContentScale.FillBounds
            )

            addWidthSpacer(8f)
        }

        // With weights 1 and .5, the width left after the image is split 2:1 between the text
        // column and the price column.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = name,
                color = black,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 16.5.sp
            )

            Spacer(modifier = Modifier.height(10.dp))

            // The card needs a non-blank details text and a count other than "0"; the count is
            // also formatted into the card's label.
            if (
                countText != null &&
                detailsText != null &&
                detailsText.isNotBlank() &&
                countText != "0"
            ) {
                ChoicesCard(
                    stringResource(R.string.lbl_view_options, countText),
                    itemOptions = detailsText
                )
            }
            // MISSING is checked first, so an item shows at most one of the two error rows.
            if (!status.isNullOrBlank() && status == "MISSING") {
                addHeightSpacer(5f)
                MissingItemError()
            } else if (!status.isNullOrBlank() && status == "CHANGE") {
                addHeightSpacer(5f)
                PriceChangedError()
            }
        }

        addWidthSpacer(5f)

        Column(
            modifier = Modifier.weight(.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // The flag result is compared with true, so a null result counts as disabled; a null
            // discounted price also falls back to the plain price text.
            if (flags.isItemDiscountEnabled() == true && discountedPrice.value != null) {
                SlashedPrice(
                    originalPrice = price.value,
                    newPrice = discountedPrice.value ?: "",
                    orientation = Orientation.Vertical,
                    originalPriceStyle = EvolvTheme.typography.heading.xSmall.copy(
                        color = EvolvTheme.colors.primaryContentColor
                    ),
                    newPriceStyle = EvolvTheme.typography.heading.xSmall.copy(
                        color = EvolvTheme.colors.content.accent.default
                    )
                )
            } else {
                Text(
                    text = price.value,
                    color = gray,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            // The gap is 7dp in compact mode and 22dp otherwise.
            Spacer(modifier = Modifier.height(if (isCompact) 7.dp else 22.dp))

            // Missing items cannot change quantity
            QuantityControllers(
                quantity = quantity.intValue,
                isCompact = isCompact,
                isMissing = status == "MISSING",
                onIncrement = if (status != "MISSING") {
                    {
                        // For MISSING items both callbacks are null, so quantity cannot change,
                        // while onRemove is still passed through and removal stays possible.
                        updateItemTexts(
                            onIncrement,
                            itemOriginalTotalPrice,
                            itemDiscountedPrice
                        )
                    }
                } else null,
                onDecrement = if (status != "MISSING") {
                    {
                        updateItemTexts(
                            onDecrement,
                            itemOriginalTotalPrice,
                            itemDiscountedPrice
                        )
                    }
                } else null,
                onRemove = onRemove
            )
        }
    }
}

/**
 * Writes the variant as a bold first line, then each option with a non-blank name as "name
 * (quantity)", with menu options before choices. For example, variant "Large" and one option
 * "Cheese" with quantity 2 give "Large\nCheese (2)\n". Every line, including the last, ends with a
 * newline.
 */
@Composable
fun buildOptionsText(
    choicesList: List<UiModifierOption>,
    menuOptionsList: List<UiModifierOption>,
    menuItemVariant: String
) = buildAnnotatedString {
    withStyle(SpanStyle(color = getPurple(), fontSize = 12.sp)) {
        withStyle(
            SpanStyle(fontWeight = FontWeight.Bold)
        ) {
            if (menuItemVariant.isNotBlank()) {
                append("$menuItemVariant\n")
            }
        }

        (menuOptionsList + choicesList).filter { it.name.isNotBlank() }.forEach { option ->
            append("${option.name} (${option.quantity})\n")
        }
    }
}

/**
 * Unlike the other builders this is not composable and uses the fixed purple colour; each combo
 * entry's name gets its own line, and an empty list yields an empty string.
 */
fun buildComboItemsText(comboItemsList: List<UiMenuItemDetail>) =
    buildAnnotatedString {
        withStyle(SpanStyle(color = purple, fontSize = 12.sp), block = {
            append(comboItemsList.joinToString(separator = "") { "${it.menuItemName}\n" })
        })
    }

/**
 * The variant and size share one bold line: variant "Regular" with size "Medium" gives "Regular |
 * Medium\n", the variant alone gives "Regular\n" and the size alone gives "Medium\n". Then come
 * the package name, each menu option and each choice, each on its own line, with null or blank
 * entries skipped.
 */
@Composable
fun buildItemDescription(
    variantTypeDesc: String? = null,
    packageName: String? = null,
    sizeDesc: String? = null,
    menuOptionsList: List<String>? = null,
    choicesList: List<String>? = null
) = buildAnnotatedString {
    withStyle(SpanStyle(color = getPurple(), fontSize = 12.sp)) {
        withStyle(
            SpanStyle(fontWeight = FontWeight.Bold)
        ) {
            if (!variantTypeDesc.isNullOrBlank()) {
                append(variantTypeDesc)
                append(if (!sizeDesc.isNullOrBlank()) " | " else "\n")
            }

            if (!sizeDesc.isNullOrBlank()) {
                append("$sizeDesc\n")
            }
        }

        if (!packageName.isNullOrBlank()) {
            append("$packageName\n")
        }

        menuOptionsList.orEmpty().filter { it.isNotBlank() }.forEach { append("$it\n") }
        choicesList.orEmpty().filter { it.isNotBlank() }.forEach { append("$it\n") }
    }
}

/**
 * A null list gives an empty string; entries are not filtered for blank names, so each option
 * gives one "name (quantity)" line.
 */
@Composable
fun buildThirdPartyOptionsText(options: List<UiThirdPartyOrderDetailsOptions>?) =
    buildAnnotatedString {
        withStyle(SpanStyle(color = getPurple(), fontSize = 12.sp)) {
            options?.forEach { option ->
                append("${option.nameLocalized} (${option.quantity})\n")
            }
        }
    }
