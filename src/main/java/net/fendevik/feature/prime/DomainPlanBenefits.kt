/*
 * Describes one benefit of a subscription plan, linked to the plan by subscriptionPlanId, together
 * with its partner list and partner count.
 */
package net.fendevik.feature.prime

data class DomainPlanBenefits(
    val id: Int,
    val imageUrl: String,
    val isActive: Boolean,
    val withPartners: Boolean,
    val subscriptionPlanId: Int,
    val name: String,
    val sortOrder: Int,
    val description: String,
    val partners: List<Any?>,
    val partnersCount: Int
)
