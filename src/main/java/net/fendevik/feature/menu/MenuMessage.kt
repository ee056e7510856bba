package net.fendevik.feature.menu

/**
 * Pairs a MenuItem, kept as content, with a message string at construction.
 */
class MenuMessage(val content: MenuItem, message: String)
