/*
 * Pays for a cart: it reads the cart's selected payment method from local storage, builds a
 * PayRequestDto from it, the call arguments and the device IPv4 address, sends it through the
 * remote payment source, and emits the response as a DomainPay.
 */
package net.fendevik.core.payment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.payment.common.utils.getDeviceIPv4Address
import net.fendevik.core.payment.data.remote.dto.request.PayRequestDto
import net.fendevik.core.payment.data.remote.dto.request.PaymentCardDto
import net.fendevik.core.payment.data.remote.dto.request.SamsungPay

suspend fun PayFlow(
    repository: PaymentRepositoryImpl,
    cartId: String,
    orderId: String,
    referenceNumber: String,
    amount: Double,
    samsungPay: SamsungPay?,
    emit: FlowCollector<DomainPay>
) {
    // Only the first emission is used; if the flow is empty the method is null, and type, card and
    // name are all sent as null.
    val selectedPaymentMethod = repository.localSelectedPaymentMethodSource.getPaymentMethod(cartId).firstOrNull()
    val paymentMethod = selectedPaymentMethod?.type
    val deviceIpAddress = getDeviceIPv4Address()
    // A saved card id is attached only when the method type is exactly "SAVED_CARD".
    val cardId = if (selectedPaymentMethod?.type == "SAVED_CARD") {
        PaymentCardDto(savedCardId = selectedPaymentMethod.id)
    } else {
        null
    }
    // The name is sent only for the method named "Tamara"; any other method sends null.
    val additionalMethodInfo =
        if (selectedPaymentMethod?.name == "Tamara") {
            selectedPaymentMethod.name
        } else {
            null
        }
    val request = PayRequestDto(
        countryCode = orderId,
        division = cartId,
        reference = referenceNumber,
        totalAmount = amount,
        paymentType = paymentMethod,
        customerIp = deviceIpAddress,
        card = cardId,
        name = additionalMethodInfo,
        samsungPay = samsungPay,
    )
    // This cast throws ClassCastException if the repository holds another remote source
    // implementation.
    val remoteSource = repository.remotePaymentSource as PaymentRemoteDataSourceImpl
    val response = remoteSource.pay(request)
    // Null response fields become empty strings, and a missing total becomes Double.MIN_VALUE, the
    // smallest positive double, not zero.
    val pay = DomainPay(
        id = response.id.orEmpty(),
        status = response.status.orEmpty(),
        totalAmount = response.totalAmount ?: Double.MIN_VALUE,
        idempotencyKey = response.idempotencyKey.orEmpty(),
        redirectUrl = response.redirectUrl.orEmpty()
    )
    emit.emit(pay)
}
