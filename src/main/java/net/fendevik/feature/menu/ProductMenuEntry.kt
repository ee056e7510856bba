/*
 * Holds one menu product's name, its product type used as tag color, and an optional icon.
 */
package net.fendevik.feature.menu

class ProductMenuEntry(
    val name: String,
    val tagColor: ProductType,
    val icon: TagIcon?,
)
