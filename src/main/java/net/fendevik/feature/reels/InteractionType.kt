package net.fendevik.feature.reels

/** The kind of a reel event; id is the event's videoEventType on the wire. */
enum class InteractionType(val id: Int) {
    OPEN(1),
    Like(2),
    DisLike(3),
    WATCHED(4),
    CLICK(5),
}
