/*
 * Describes a payment method whose name and card may be null; toString lists every field and nests
 * the card's own toString.
 */
package net.fendevik.core.payment

data class DomainPaymentMethod(
	val id: String,
	val name: String?,
	val paymentType: String,
	val card: DomainCard?,
	val loyalityType: Int,
	val numberOfDigits: Int,
	val timerLimit: Int,
	val merchantId: String,
) {
	// Printed under the domain model's name.
	override fun toString(): String =
		"DomainPaymentMethod(id=$id, name=$name, paymentType=$paymentType, card=$card, loyalityType=" +
			"$loyalityType, numberOfDigits=$numberOfDigits, timerLimit=$timerLimit, merchantId=$merchantId)"
}
