/*
 * Display data for one plan benefit and its partner list.
 */
package net.fendevik.feature.prime

data class UiPlanBenefits(
	val id: Int,
	val imageUrl: String,
	val withPartners: Boolean,
	val name: String,
	val description: String,
	val partners: List<Any?>,
	val partnersCount: Int,
)
