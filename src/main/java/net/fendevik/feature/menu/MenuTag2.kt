package net.fendevik.feature.menu

/** A tag type of a menu item (e.g. a diet label) with its colour and optional icon. */
class MenuTag2(
    val id: String,
    val name: String,
    val tagColor: TagColor,
    val icon: TagBadge?,
)

/**
 * The colour of a tag, by the backend's colour code. Only the fallback is known here: a code no
 * entry has maps to [White] (see MenuMapper.toTagTypeUi).
 */
enum class TagColor(val value: Int) {
    White(Int.MIN_VALUE),
}

/** The icon of a tag, by the backend's icon code; a code no entry has gives no icon. */
enum class TagBadge(val value: Int)
