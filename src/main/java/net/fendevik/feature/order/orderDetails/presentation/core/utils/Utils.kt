/*
 * Helpers for the order screens. They request an in-app review through chained Play Core tasks,
 * open the phone dialer for a number, and build a payment method whose fields are all empty or
 * zero.
 */
package net.fendevik.feature.order.orderDetails.presentation.core.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import net.fendevik.feature.order.checkout.presentation.model.UiSelectedPaymentMethod

/**
 * Passed as the completion listener of the review flow, so its outcome is discarded.
 */
fun ignoreResult(task: Task<*>) {}
fun emptyPaymentMethod() = UiSelectedPaymentMethod("0", "", "", last4 = "", loyalityType = 0,
    numberOfDigits = 0, timerLimit = 0, merchantId = ""
    )
/**
 * Returns at once; launchReview runs only after the review request task completes.
 */
fun Activity.requestReview() {
    val manager = ReviewManagerFactory.create(this)
    val request: Task<ReviewInfo> = manager.requestReviewFlow()
    request.addOnCompleteListener { requestInfo -> launchReview(manager, this, requestInfo) }
}

fun launchReview(manager: ReviewManager, activity: Activity, requestInfo: Task<*>) {
    // A failed request ends the chain quietly and shows no review.
    if (requestInfo.isSuccessful) {
        val reviewInfo: ReviewInfo = requestInfo.result as ReviewInfo
        val flow: Task<Void> = manager.launchReviewFlow(activity, reviewInfo)
        flow.addOnCompleteListener(::ignoreResult)
    }
}

fun dialPhone(context: Context, phoneNumber: String) {
    // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
    // Verify potential receivers
    if (intent.resolveActivity(context.packageManager) != null) {
        // Skipped when no app can handle the intent, which avoids ActivityNotFoundException.
        context.startActivity(intent)
    }
}
