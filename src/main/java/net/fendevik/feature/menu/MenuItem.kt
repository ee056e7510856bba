package net.fendevik.feature.menu

/**
 * addons, choices and sections may be null, unlike the other lists, so readers must handle
 * absence.
 */
class MenuItem(
    val description: String,
    val image: String,
    val itemId: String,
    val itemName: String,
    markAsIds: List<String>,
    val metadataHolder: DomainMetadataHolder,
    val modifiers: List<String>,
    val sortOrder: Long,
    val price: Double,
    val discountPrice: Double,
    val available: Boolean,
    val tags: List<Tag>,
    val variantOptions: List<String>,
    val variants: List<Variant>,
    val addons: ArrayList<Section>?,
    val choices: ArrayList<Choice>?,
    val sections: ArrayList<Section>?
)
