package net.fendevik.feature.menu

/**
 * The price here is a Double, unlike the Long originalPrice in UiMenuListItem.
 */
data class MenuItemOption(
    val id: String,
    val metadataHolder: DomainMetadataHolder,
    val name: String,
    val price: Double
)
