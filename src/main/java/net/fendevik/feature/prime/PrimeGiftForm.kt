/*
 * Holds the gift receiver's details, the sender and the message; toString prints every field but
 * labels the class Form.
 */
package net.fendevik.feature.prime

data class PrimeGiftForm(
    val receiverCountryCode: String,
    val receiverMobileNumber: String,
    val receiverName: String,
    val sender: String,
    val msg: String
) {
    override fun toString(): String =
        "Form(receiverCountryCode=$receiverCountryCode, receiverMobileNumber=$receiverMobileNumber, " +
            "receiverName=$receiverName, sender=$sender, msg=$msg)"
}
