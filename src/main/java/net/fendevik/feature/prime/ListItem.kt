package net.fendevik.feature.prime

/**
 * One benefit row of a prime plan (PlanStateCollector builds it, PrimeBenefitsListItem shows it).
 * Benefits with partners show their logos and a "+N" chip with the plan's partner limit.
 */
data class ListItem(
    val id: Int,
    val image: String,
    val isWithPartner: Boolean,
    val name: String,
    val description: String,
    val partners: List<LogoPlacement>,
    val planLimit: Int,
) {
    val imageUrl: String get() = image
    val title: String get() = name
    val subtitle: String get() = description
    val isHighlighted: Boolean get() = isWithPartner
    val logos: List<LogoPlacement> get() = partners
    val extraCount: Int get() = planLimit
}
