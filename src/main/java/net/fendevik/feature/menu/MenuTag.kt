/*
 * Pairs a tag's id and name with a mutable list of options.
 */
package net.fendevik.feature.menu

import java.util.ArrayList

class MenuTag(
    val id: String,
    val name: String,
    val tagOptions: ArrayList<MenuItemName>
)
