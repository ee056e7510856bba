package net.fendevik.core.ui.presentation.data

/** The direction a list was last scrolled in. */
enum class ScrollDirectionEnum { None, Up, Down, Left, Right }
