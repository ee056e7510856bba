/*
 * Supplies a mapper that ignores its argument and always returns null.
 */
package net.fendevik.feature.search

internal val NullMapper: (Any?) -> Any? = { _ -> null }
