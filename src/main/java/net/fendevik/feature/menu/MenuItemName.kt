/*
 * Declares a class built from a single name string.
 */
package net.fendevik.feature.menu

class MenuItemName(name: String)
