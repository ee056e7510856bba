/*
 * Holds a location from the host app. The coordinates are required, while the address details are
 * optional and each of their fields defaults to null.
 */
package net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model

class NoonHostAddress(
    val latitude: Double,
    val longitude: Double,
    val addressData: AddressData?,
) {
    class AddressData(
        val addressTitle: String? = null,
        val addressKey: String? = null,
        val streetAddress: String? = null,
        val area: String? = null,
        val type: String? = null,
        val phone: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val label: String? = null,
    )
}
