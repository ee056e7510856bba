package net.fendevik.feature.menu

/** One of an item's extra tags (add-ons) as the menu list shows it, by id and title. */
class ExtraTag(val tagId: String, val title: String)
