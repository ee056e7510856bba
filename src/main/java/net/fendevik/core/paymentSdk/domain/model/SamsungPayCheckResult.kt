package net.fendevik.core.paymentSdk.domain.model

/**
 * Whether Samsung Pay can be used. Activation and update carry the callback that starts them.
 */
sealed class SamsungPayCheckResult {
    data object Available : SamsungPayCheckResult()
    data class NeedActivation(val activate: (() -> Unit)?) : SamsungPayCheckResult()
    data class NeedUpdate(val update: (() -> Unit)?) : SamsungPayCheckResult()
    data class Unavailable(val reason: String) : SamsungPayCheckResult()
}
