/*
 * Plain holder pairing a category's id and name with an untyped list of entries.
 */
package net.fendevik.feature.menu

class MenuCategory(
    val categoryId: String,
    val categoryName: String,
    val menuList: ArrayList<*>,

    ) {

}
