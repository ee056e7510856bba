/*
 * Holds a BranchCategories instance in content, its only property.
 */
package net.fendevik.feature.menu

class MessageContent(val content: BranchCategories, message: String)
