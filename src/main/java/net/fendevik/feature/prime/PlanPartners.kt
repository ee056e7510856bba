/*
 * Groups a list of partner logo entries under an integer tier.
 */
package net.fendevik.feature.prime

class PlanPartners(
    val tier: Int,
    val planPartners: List<PrimeLogoInfo>,
)
