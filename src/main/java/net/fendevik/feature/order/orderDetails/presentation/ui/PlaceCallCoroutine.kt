/*
 * Suspend wrapper that forwards a context and phone text straight to dialPhone.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.content.Context
import net.fendevik.feature.order.orderDetails.presentation.core.utils.dialPhone

internal suspend fun placeCallCoroutine(context: Context, text: String) {
    dialPhone(context, text)
}
