package net.fendevik.core.paymentSdk

import com.samsung.android.sdk.samsungpay.v2.SamsungPay

/** Opens the wallet's activation when invoked. */
internal class ActivationRequest(private val spay: SamsungPay) : () -> Unit {
    override fun invoke() = spay.activateSamsungPay()
}

/** Opens the wallet's update page when invoked. */
internal class UpdateRequest(private val spay: SamsungPay) : () -> Unit {
    override fun invoke() = spay.goToUpdatePage()
}
