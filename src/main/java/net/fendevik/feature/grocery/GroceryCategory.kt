/*
 * Plain holder pairing a grocery category's id with its name.
 */
package net.fendevik.feature.grocery

class GroceryCategory(
    val id: String,
    val name: String,
    tagOptions: ArrayList<*>,
)
