/*
 * Plain holder of one plan's price, durations, currency, texts and recommendation flag.
 */
package net.fendevik.feature.prime

class DomainPlan(
	val price: Double,
	val durationMonths: Int,
	val durationDays: Int,
	val currency: String,
	val description: String,
	val faqUrl: String,
	val name: String,
	val recommended: Boolean,
)
