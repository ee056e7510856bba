/*
 * Sealed Throwable hierarchy, so a when over it can cover every case; Network may carry a status
 * code, while UnAuthorized and Timeout carry no message.
 */
package net.fendevik.core.common.data

sealed class FendevikError(override val message: String?) : Throwable(message) {
    class Network(
        override val message: String,
        val statusCode: Int? = null
    ) : FendevikError(message)

    data object UnAuthorized : FendevikError(null)
    data object Timeout : FendevikError(null)
    class InternetConnection(override val message: String) : FendevikError(message)
    class General(override val message: String?) : FendevikError(message)
}
