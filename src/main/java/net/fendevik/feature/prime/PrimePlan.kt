package net.fendevik.feature.prime

/**
 * durationMonths and durationDays are separate fields, not derived from each other: durationMonths
 * holds the plan's length in days (shown as such), durationDays the plan's id (sent to subscribe
 * and to load its benefits).
 */
class PrimePlan(
    val currency: String,
    val description: String,
    val durationMonths: Int,
    val faqUrl: String,
    val name: String,
    val durationDays: Int,
    val price: Double,
    val formattedPrice: String,
    val recommended: Boolean,
    val maxSubscribers: Int,
    val maxUsers: Int,
)
