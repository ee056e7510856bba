/*
 * Wraps the list of partner logo placements for a plan.
 */
package net.fendevik.feature.prime

class PlanPartnersHolder(
    val planPartners: List<LogoPlacement>
)
