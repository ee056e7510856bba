/*
 * Carries one read-only name string as its only property.
 */
package net.fendevik.feature.menu

class NameHolder(val name: String)
