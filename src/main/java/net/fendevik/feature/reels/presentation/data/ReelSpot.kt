package net.fendevik.feature.reels.presentation.data

/** Where the reels are shown; the name travels as the "spot" navigation
 * argument and the id as the event's videoEventLocation. */
enum class ReelSpot(val id: Int) {
    Home(1),
    Restaurant(2),
}
