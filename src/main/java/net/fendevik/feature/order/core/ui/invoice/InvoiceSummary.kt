/*
 * Draws a checkout invoice as a single column of labelled amount rows, using `SummaryItem` for
 * each row. `InvoiceSummary` always shows the subtotal and delivery rows. It adds the title,
 * driver tips, due amount, VAT, cash-back, offer and tax-invoice rows only when their inputs
 * allow. `InvoiceSummaryContent` maps the checkout screen's values onto it and leaves the title,
 * tips and tax-invoice callback at their defaults.
 */
package net.fendevik.feature.order.core.ui.invoice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.ui.addHeightSpacer
import net.fendevik.feature.order.core.common.currencyCodes
import net.fendevik.feature.order.core.theme.getRed
import net.fendevik.feature.order.core.theme.green

/**
 * Pairs hold an amount as first and an optional discount as second, and both are passed straight
 * to `SummaryItem`. `cashbackPair` instead holds a type key and a formatted amount.
 */
@Composable
fun InvoiceSummary(
    title: String? = null,
    subTotal: Pair<String, String?>,
    deliveryCharge: Pair<String, String?>,
    vatAmount: String,
    driverTips: String? = null,
    vatPercent: Double,
    dueAmount: Double? = null,
    dueText: String? = null,
    currency: String?,
    cashbackPair: Pair<String?, String?>? = null,
    primeOffer: String? = null,
    modifier: Modifier = Modifier,
    onTaxInvoiceClick: (() -> Unit)? = null,
    hideTaxInvoice: Boolean = false
) {
    // The background is applied before the padding, so the 20 dp vertical padding sits inside the
    // green area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(green)
            .padding(horizontal = 0.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading and its spacer are drawn only when a title is given; otherwise the rows
        // start at the top.
        title?.let {
            Text(text = it, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            7f.addHeightSpacer(Modifier)
        }

        driverTips?.let {
            SummaryItem(
                label = stringResource(id = R.string.lbl_driver_tips),
                amount = it,
            )
            7f.addHeightSpacer(Modifier)
        }

        // Subtotal and delivery are the only rows drawn unconditionally, each followed by a fixed
        // 7 dp gap.
        SummaryItem(label = stringResource(id = R.string.lbl_sub_total), amount = subTotal.first, discount = subTotal.second)
        Spacer(modifier = Modifier.height(7.dp))
        SummaryItem(
            label = stringResource(id = R.string.lbl_delivery_charge),
            amount = deliveryCharge.first,
            discount = deliveryCharge.second,
        )
        Spacer(modifier = Modifier.height(7.dp))
        dueAmount?.let {
            // Only the sign of dueAmount picks the title. A negative value uses
            // ammount_due_to_fendevik, while zero or positive uses fendevik_due_amount.
            val title = if (dueAmount < 0.0) {
                stringResource(id = R.string.ammount_due_to_fendevik)
            } else {
                stringResource(id = R.string.fendevik_due_amount)
            }
            SummaryItem(label = title, amount = dueText ?: "")
            7f.addHeightSpacer(Modifier)
        }
        // The VAT row appears only for a positive percentage, and it has no spacer after it.
        // `toInt` truncates the percentage in the label, so 15.9 is shown as "15".
        if (vatPercent > 0)
            SummaryItem(
                label = stringResource(
                    id = R.string.lbl_vat_with_percentage,
                    vatPercent.toInt().toString()
                ), amount = vatAmount
            )
        // This block adds its gap before the row as well as after it, so it stays separated from a
        // VAT row above. The keys "ProductsDiscount" and "DISCOUNT" get the `prime_offer` label.
        // Every other key, including "CASHBACK" and null, gets the cash-back label.
        cashbackPair?.let {
            Spacer(modifier = Modifier.height(7.dp))
            val title = when (it.first) {
                "ProductsDiscount", "DISCOUNT" -> stringResource(id = R.string.prime_offer)
                "CASHBACK" -> stringResource(id = R.string.lbl_cash_back)
                else -> stringResource(id = R.string.lbl_cash_back)
            }
            SummaryItem(
                label = title,
                amount = it.second!!, amountColor = getRed()
            )
            7f.addHeightSpacer(Modifier)
        }
        // The loyalty offer uses the same `prime_offer` label and red colour as a discount-type
        // cash-back row, so both can appear with the same label.
        primeOffer?.let {
            7f.addHeightSpacer(Modifier)
            SummaryItem(
                label = stringResource(id = R.string.prime_offer),
                amount = it,
                amountColor = getRed()
            )
            7f.addHeightSpacer(Modifier)
        }
        // The underlined tax-invoice link needs all four conditions: it must not be hidden, a
        // click callback must be set, and the currency must be non-null and listed in
        // `currencyCodes`.
        if (!hideTaxInvoice && onTaxInvoiceClick != null && currency != null && currencyCodes.contains(
                currency
            )
        )
            Text(
                text = stringResource(id = R.string.lbl_tax_invoice),
                modifier = Modifier.clickable { onTaxInvoiceClick() },
                color = getRed(),
                fontSize = 12.sp,
                textDecoration = TextDecoration.Underline
            )

    }

}

/**
 * The invoice of the checkout screen, laid out by [InvoiceSummary]: subtotal and delivery each
 * with their price after the offer, VAT, what the wallet pays (as due amount and text), the coupon
 * (type and formatted amount, shown as the cash-back/discount row) and the loyalty offer.
 */
@Composable
fun InvoiceSummaryContent(
    subTotal: Pair<String, String?>,
    deliveryCharges: Pair<String, String?>,
    vatAmount: String,
    percentageOfVat: Double,
    discountAmount: Double?,
    displayPrice: String?,
    currencyType: String,
    couponAmount: Pair<String?, String?>?,
    loyaltyLabel: String?,
) {
    // No `onTaxInvoiceClick` is passed, so the tax-invoice link never appears from this path. The
    // sign of `discountAmount` alone picks the due-row title, and `displayPrice` supplies its
    // shown text.
    InvoiceSummary(
        subTotal = subTotal,
        deliveryCharge = deliveryCharges,
        vatAmount = vatAmount,
        vatPercent = percentageOfVat,
        dueAmount = discountAmount,
        dueText = displayPrice,
        currency = currencyType,
        cashbackPair = couponAmount,
        primeOffer = loyaltyLabel,
    )
}
