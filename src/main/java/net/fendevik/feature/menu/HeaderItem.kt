/*
 * A MenuBaseMarker row that holds a section title; equality follows the title.
 */
package net.fendevik.feature.menu

data class HeaderItem(val title: String) : MenuBaseMarker()
