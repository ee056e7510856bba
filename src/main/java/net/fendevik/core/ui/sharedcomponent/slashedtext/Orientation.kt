package net.fendevik.core.ui.sharedcomponent.slashedtext

/** How [SlashedPrice] lays out its two prices: side by side or one above the other. */
enum class Orientation { Horizontal, Vertical }
