/*
 * Holds a shared function that ignores its MessageContent and always returns null.
 */
package net.fendevik.feature.menu

val NullResultLambda: (MessageContent) -> Nothing? = { null }
