package net.fendevik.feature.grocery

// The message is checked but not kept.
internal class MessageContent(val content: GroceryItem, message: String)
