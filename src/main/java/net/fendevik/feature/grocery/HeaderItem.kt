/*
 * A titled header entry in the grocery state, printed as Header(title=...).
 */
package net.fendevik.feature.grocery

data class HeaderItem(val title: String) : GroceryBaseState() {
    override fun toString(): String {
        return "Header(title=$title)"
    }
}
