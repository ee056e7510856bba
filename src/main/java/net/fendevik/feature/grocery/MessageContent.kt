package net.fendevik.feature.grocery

// The message is checked but not kept.
class MessageContent(val content: GroceryItem, message: String)
